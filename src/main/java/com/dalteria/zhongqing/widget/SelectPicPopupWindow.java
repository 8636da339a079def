/*
 * Builds a bottom popup in code: two 50 dp options, a thin divider, a 6 dp gap, then a cancel row,
 * stacked on white. The two options keep the same ids whatever the type, so one click listener can
 * tell them apart by id. Any type other than 1 shows the photo texts.
 */
package com.dalteria.zhongqing.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalteria.zhongqing.R;

/**
 * 底部弹出的选择框. type 0: 拍照 / 从相册选择; type 1: 拨打电话 / 发送短信.
 * 两个选项的 id 为 R.id.tv_take_photo 和 R.id.tv_picture_album, 点击交给传入的监听; 取消则关闭弹窗.
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick, int type) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        TextView tvFirst = createItem(context, type == 1 ? "拨打电话" : "拍照", density);
        // The call option has the same id, so the listener must work out the meaning from the type
        // it passed.
        tvFirst.setId(R.id.tv_take_photo);
        tvFirst.setOnClickListener(itemsOnClick);
        TextView tvSecond = createItem(context, type == 1 ? "发送短信" : "从相册选择", density);
        tvSecond.setId(R.id.tv_picture_album);
        tvSecond.setOnClickListener(itemsOnClick);
        TextView tvCancel = createItem(context, "取消", density);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        content.addView(tvFirst);
        content.addView(createDivider(context, 1));
        content.addView(tvSecond);
        // A thicker gray strip sets the cancel row apart from the options.
        content.addView(createDivider(context, (int) (6 * density)));
        content.addView(tvCancel);

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a touch outside or the back key dismisses the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);
        // The background drawable works together with setOutsideTouchable so that touches outside
        // the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Each row is full width and 50 dp high, with centered black 16sp text.
     */
    private static TextView createItem(Activity context, String text, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.BLACK);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        return tv;
    }

    private static View createDivider(Activity context, int height) {
        View divider = new View(context);
        divider.setBackgroundColor(0xfff3f3f3);
        divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return divider;
    }
}
