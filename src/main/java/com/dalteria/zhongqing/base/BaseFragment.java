/*
 * Serves as the base for fragments. onCreateView inflates the layout id returned by setResource
 * and binds ButterKnife views. It then calls the hooks initSaveStatues, initView and initOther, in
 * that order. The class also provides intent helpers, routing to different course screens by
 * assemble type, and toast, dialog, keyboard and progress-dialog helpers. mIsCanDelete and
 * mIsCanClick act as time-limited gates: the send methods clear them, and delayed Handler messages
 * set them back to true. onDestroyView and onDestroy cancel the toast, pending messages and the
 * progress dialog.
 */
package com.dalteria.zhongqing.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalteria.zhongqing.activity.CourseDetailActivity;
import com.dalteria.zhongqing.activity.ThreeBranchCourseDetailActivity;
import com.dalteria.zhongqing.activity.VisualizationCourseActivity;
import com.dalteria.zhongqing.bean.model.CourseBaseListBean;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.widget.CustomerProgressDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	public View view;
	// fragment的资源文件
	private int resource;
	protected Dialog mProgressDialog;
	protected LayoutInflater inflater;

	protected FragmentManager mFragmentManager;

	private Toast mToast = null;

	private final int MSG_DELETE = 1000;
	private final int MSG_CLICK = 1001;
	/**
	 * Cleared by sendDeleteMsg and set true again when MSG_DELETE arrives 370 ms later; subclasses
	 * read it to gate repeated deletes.
	 */
	protected Boolean mIsCanDelete = true;
	protected Boolean mIsCanClick = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		this.inflater = inflater;
		// 由子类实现并返回资源文件id
		resource = setResource();
		// Inflating with a null parent means the root element's layout_ attributes are not
		// applied.
		view = inflater.inflate(resource, null);
		// Binding happens right after inflation so annotated views are ready before initView runs.
		ButterKnife.bind(this,view);
		mFragmentManager = getFragmentManager();
		// 初始化
		initSaveStatues(savedInstanceState);

		// 找控件
		initView();
		//设置数据
		initOther();
		return view;
	}


	protected void initSaveStatues(Bundle savedInstanceState) {}

	/**
	 *  诸如通过findviewbyid找控件
	 */
	protected void initView() {}

	/**
	 * 一些其他控件数据的设置、其他系统相关设置、关联
	 */
	protected void initOther() {};

	@Override
	public void onClick(View v) {}
	/**
	 * 实现该方法,返回值为当前fragment视图文件的资源id
	 */
	 protected abstract int setResource();

	@Override
	public void onDestroyView() {
			// The toast is hidden before unbinding so it does not outlive the view.
			if (mToast != null) {
				dismissToast();
				mToast = null;
			}
			super.onDestroyView();
			ButterKnife.unbind(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	protected void startActivityForRes(Class TotalActivity,int fla){
		Intent intent = new Intent(getActivity(), TotalActivity);
		// Uses the fragment's own startActivityForResult, so the result comes back to this
		// fragment's onActivityResult.
		startActivityForResult(intent, fla);

	}
	protected void startActivity(Class TotalActivity){
		Intent intent = new Intent(getActivity(), TotalActivity);
		getActivity().startActivity(intent);
	}

    protected void startActivityWithData(Class TotalActivity,Bundle bundle){
        Intent intent = new Intent(getActivity(), TotalActivity);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    /**
     * param[0] is the course id and param[1] the type, so at least two arguments are required.
     * Type "1" opens ThreeBranchCourseDetailActivity, while type "6" also needs a name in param[2]
     * and a URI in param[3]. For example, ("42","6","Intro") has length 3, so only the toast is
     * shown.
     */
    protected void startCourseDetailActivity(String... param){
        Bundle bundle = new Bundle();
        bundle.putString("courseId",param[0]);
        if(param[1].equals("1")){
            startActivityWithData(ThreeBranchCourseDetailActivity.class,bundle);
        }else if(param[1].equals("6")){
            if (param.length<4){
                showToast("参数不全，无法跳转");
            }else {
                bundle.putString(Constant.NAME,param[2]);
                bundle.putString(Constant.URI,param[3]);
                startActivityWithData(VisualizationCourseActivity.class,bundle);
            }
        }else {
                startActivityWithData(CourseDetailActivity.class,bundle);
        }
    }
    /**
     * Follows the same routing as the varargs form, read from the bean; getAssemble_type must not
     * be null because equals is called on it.
     */
    protected void startCourseDetailActivity(CourseBaseListBean item){
        Bundle bundle = new Bundle();
        bundle.putString("courseId",""+item.getCourse().getId());
        String assembleType = item.getCourse().getAssemble_type();
        if(assembleType.equals("1")){
            startActivityWithData(ThreeBranchCourseDetailActivity.class,bundle);
        }else if(assembleType.equals("6")){

            bundle.putString(Constant.NAME, item.getCourse().getName());
            bundle.putString(Constant.URI,item.getCourse().getMedia_url());
            bundle.putInt("type", item.getCourse().getCustomer());
            startActivityWithData(VisualizationCourseActivity.class,bundle);
        }else if(assembleType.equals("3")){
            bundle.putString(Constant.NAME, item.getCourse().getName());
            // Type "3" builds the URI from course_no; course_no "C7" gives
            // ".../course/C7/index.html".
            bundle.putString(Constant.URI,"http://www.course-host.example/course/"+item.getCourse().getCourse_no()+"/index.html");
            bundle.putInt("type", item.getCourse().getCustomer());
            startActivityWithData(VisualizationCourseActivity.class,bundle);
        }else {
                startActivityWithData(CourseDetailActivity.class,bundle);
        }
    }

	protected void startActivityForResultWithData(Class TotalActivity,Bundle bundle,int requestCode){
		Intent intent = new Intent(getActivity(), TotalActivity);
		intent.putExtras(bundle);
        // The host activity receives this result, unlike the overloads below, which deliver it to
        // the given fragment.
        getActivity().startActivityForResult(intent, requestCode);
    }

	protected void startActivityForResultWithData(Fragment from,Class TotalActivity,Bundle bundle,int requestCode){
		Intent intent = new Intent(getActivity(), TotalActivity);
		intent.putExtras(bundle);
        from.startActivityForResult(intent,requestCode);
	}

	public void startActivityForResult(Fragment from,Class TotalActivity,int requestCode){
		Intent intent = new Intent(getActivity(), TotalActivity);
		from.startActivityForResult(intent,requestCode);
	}


	protected void showToast(String msg) {
		// The previous toast is hidden first so messages replace each other instead of queueing.
		if (mToast != null) {
			dismissToast();
		}
		mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
		mToast.show();
	}

	/**
	 * Each call schedules another message, so after several calls the earliest pending one sets
	 * the flag back to true.
	 */
	protected void sendDeleteMsg() {
		if (mBaseHandler != null) {
			mIsCanDelete = false;
			mBaseHandler.sendEmptyMessageDelayed(MSG_DELETE, 370);
		}
	}

	protected void sendClickMsg() {
		if (mBaseHandler != null) {
			// Schedules only when the gate is open, so the 3000 ms window starts at the first
			// click and later calls inside it do nothing.
			if (mIsCanClick) {
				mIsCanClick = false;
				mBaseHandler.sendEmptyMessageDelayed(MSG_CLICK, 3000);
			}

		}
	}

	@Override
	public void onDestroy() {
		if ( mBaseHandler != null) {
			// Drops pending gate messages; setting the handler to null turns later send calls into
			// no-ops.
			mBaseHandler.removeCallbacksAndMessages(null);
			mBaseHandler = null;
		}
		dismissProgressDialog();
		super.onDestroy();
	}

	/**
	 * Created without a Looper, so it is tied to the thread that constructs the fragment, normally
	 * the main thread.
	 */
	private Handler mBaseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_DELETE:
					mIsCanDelete = true;
					break;
				case MSG_CLICK:
					mIsCanClick = true;
					break;
				default:
					break;
			}
		}
	};

	protected void dismissToast() {
		LogUtil.i("dimissToast");
		if (mToast != null) {
			mToast.cancel();
		}
		// 通过反射调用Toast内部mTN的hide方法隐藏Toast
		try {
			Field field = mToast.getClass().getDeclaredField("mTN");
			field.setAccessible(true);
			Object obj = field.get(mToast);
			Method method = obj.getClass().getDeclaredMethod("hide");
			method.invoke(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void finish() {
		getActivity().finish();
	}

	protected void dismissKeyboard() {
		// peekDecorView returns null when the window has no decor yet, and then nothing is done.
		View view = getActivity().getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	protected void showKeyboard(View view) {
		if (view != null) {
			InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}
	}

	protected void toggleSoftInput() {
		View view = getActivity().getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Returns the package's versionName string, or null if the lookup throws.
	 */
	public String getVersionCodeStr() {
		String version = null;
		try {
			PackageManager manager = getActivity().getPackageManager();
			PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
			version = info.versionName;

		} catch (Exception e) {
		}
		return version;
	}


	public void showAddShippCartDialog(Boolean isAdd){
		String msg;
		if(isAdd){
			msg = "成功加入购物车！";
		}else{
			msg = "不可重复加入购物车！";
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage(msg);
		builder.setPositiveButton("确定",null);
		builder.create();
		builder.show();
	}
	protected void showDialog(String msg
			,DialogInterface.OnClickListener positiveListener
			, DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage(msg);
		// A button is added only for a non-null listener, so with both null the dialog shows just
		// its title and message.
		if (positiveListener != null) {
			builder.setPositiveButton("确定", positiveListener);
		}
		if (negativeListener != null) {
			builder.setNegativeButton("取消", negativeListener);
		}
		builder.create();
		builder.show();
	}

	/**
	 * 不会自动消失的dialog，配合setcancelable进行使用
	 * @param msg
	 * @param positiveListener
	 * @param negativeListener
     */
	protected void showUnAutoDismissDialog(String msg
			,DialogInterface.OnClickListener positiveListener
			, DialogInterface.OnClickListener negativeListener) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage(msg);
		// Back and outside taps do not close it, so only the buttons added for non-null listeners
		// can dismiss it.
		builder.setCancelable(false);
		if (positiveListener != null) {
			builder.setPositiveButton("确定", positiveListener);
		}
		if (negativeListener != null) {
			builder.setNegativeButton("取消", negativeListener);
		}
		builder.create();
		builder.show();
	}
	public void toLogIn(BaseFragment fragment,int mFlag_LogIn){}
	public Boolean onCommenRightFirstClick(){
		return false;
	};

	/**
	 * Uses the parent for layout params but does not attach to it.
	 */
	public View getEmptyView(int emptyId, ViewGroup vp){
		return inflater.inflate(emptyId, vp, false);
	}
	protected void onShoppingCartChange(){}

	protected void showProgressDialog(String text){
		// The dialog is created once with the first text; later calls show that same dialog, so a
		// new text is ignored until it is dismissed.
		if(mProgressDialog == null){
			mProgressDialog = CustomerProgressDialog.createLoadingDialog(getActivity(),text);
			mProgressDialog.show();
		}else{
			mProgressDialog.show();
		}
	}

	protected void dismissProgressDialog(){
		if(mProgressDialog != null) {
			mProgressDialog.dismiss();
			// Setting the field to null makes the next showProgressDialog build a new dialog with
			// the new text.
			mProgressDialog = null;
		}
	}
}
