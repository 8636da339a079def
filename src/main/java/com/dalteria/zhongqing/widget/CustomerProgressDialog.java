/*
 * Builds a titleless loading dialog in code: a rounded, translucent dark panel with a spinner and,
 * when msg is non-empty, a white message below it. Sizes are given in dp and converted to pixels
 * with the screen density.
 */
package com.dalteria.zhongqing.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框: 圆形进度条 + 提示文字(为空时不显示文字)
 */
public class CustomerProgressDialog extends Dialog {

    public CustomerProgressDialog(Context context) {
        super(context);
    }

    public static CustomerProgressDialog createLoadingDialog(Context context, String msg) {
        CustomerProgressDialog dialog = new CustomerProgressDialog(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, for example 40 px at density 2; the message's top padding is half of
        // this.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xcc000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView tvMsg = new TextView(context);
            tvMsg.setText(msg);
            tvMsg.setTextColor(Color.WHITE);
            tvMsg.setPadding(0, padding / 2, 0, 0);
            content.addView(tvMsg);
        }
        dialog.setContentView(content);
        // Clears the default window background so that only the rounded panel shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside does not close the dialog; setCancelable is left unchanged, so the back
        // key still can.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
