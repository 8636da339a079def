/*
 * Base for OkHttp request callbacks: subclasses supply parseNetworkResponse to turn a Response
 * into T, plus onResponse and onError for the two outcomes. onBefore, onAfter and inProgress are
 * optional hooks that do nothing here. Two shared helpers cover app-wide outcomes:
 * onCommentSuccess treats server error code "5" as a forced return to the login screen, and
 * onCommentError turns failures into short toasts, both reaching the UI through Application's
 * current activity or app context.
 */
package com.dalteria.zhongqing.net.okhttp.callback;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.dalteria.zhongqing.activity.LoginActivity;
import com.dalteria.zhongqing.application.Application;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.util.NetUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    /**
     * Raw-typed no-op callback for callers that need none: parsing yields null and both outcome
     * handlers ignore their arguments.
     */
    public static Callback CALLBACK_DEFAULT = new Callback() {
        @Override
        public BaseBean parseNetworkResponse(Response response) throws Exception {
            return null;
        }

        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(Object response) {

        }
    };

    public void onBefore(Request request) {

    }

    ;

    public void onAfter() {

    }

    ;

    /**
     * @param progress
     */
    public void inProgress(float progress) {

    }

    ;

    /**
     * @param response
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);


    /**
     * 全Application层面的消息提示，针对错误码为5的情况，提示后跳转登录页
     */
    public Boolean onCommentSuccess(Object obj) {
        Boolean isSuccess = true;
        // obj must be a File or a BaseBean, since any other type fails the cast below; a File
        // always counts as success.
        if (obj instanceof File)
            isSuccess = true;
        else {
            final BaseBean baseBean = (BaseBean) obj;
            // Comparing from the literal side means a null error code counts as success instead of
            // throwing.
            if ("5".equalsIgnoreCase(baseBean.getError_code())) {
                isSuccess = false;
                // The dialog cannot be cancelled, so the user can only leave through the button,
                // which opens LoginActivity and finishes whichever activity is current at click
                // time.
                new AlertDialog.Builder(Application.getmCurrentActivity().get())
                        .setTitle("提示")
                        .setMessage(baseBean.getMsg())
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Activity activity = Application.getmCurrentActivity().get();
                                Intent intent = new Intent();
                                intent.setClass(activity, LoginActivity.class);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        })
                        .setCancelable(false)
                        .create().show();
            }
        }
        return isSuccess;
    }

    public void onCommentError(int httpCode) {
        // Connectivity is checked first, so offline users always get the network hint whatever the
        // code; when online, only codes of 500 and up show a toast, so a 404 stays silent.
        if (!NetUtils.isConnected(Application.getmAppContext())) {
            showToast("请检查网络连接");
        } else {
            if (httpCode >= 500) {
                showToast("网络连接有问题，请检查您的网络设置");
            }
        }
    }

    private void showToast(String msg) {
        Toast.makeText(Application.getmAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

}
