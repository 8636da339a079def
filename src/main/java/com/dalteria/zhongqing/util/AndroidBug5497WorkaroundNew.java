package com.dalteria.zhongqing.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * With a translucent status bar, adjustResize no longer shrinks the layout when the soft keyboard
 * opens. This watches the visible frame of the window and sets the height of the content's root
 * view to the part above the keyboard while the keyboard is open, and back to match_parent after.
 */
public class AndroidBug5497WorkaroundNew {
    private final View mChildOfContent;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497WorkaroundNew(activity);
    }

    private AndroidBug5497WorkaroundNew(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != mUsableHeightPrevious) {
            int windowHeight = mChildOfContent.getRootView().getHeight();
            ViewGroup.LayoutParams lp = mChildOfContent.getLayoutParams();
            if (windowHeight - usableHeightNow > windowHeight / 4) {
                // keyboard open: end the content where the keyboard starts
                int[] location = new int[2];
                mChildOfContent.getLocationInWindow(location);
                lp.height = usableHeightNow - location[1];
            } else {
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
