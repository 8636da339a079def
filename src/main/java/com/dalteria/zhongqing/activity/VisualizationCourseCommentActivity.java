/*
 * Shows comments on a course under a header with a fixed course_comment title. Both back routes,
 * the header's left tap and the hardware back key, first call the VisualCourseCommentFragment's
 * onLeftClick. This lets the fragment act before the screen goes away. The fragments are built in
 * interfaceControlRoom, and there is no footer.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.VisualCourseCommentFragment;

public class VisualizationCourseCommentActivity extends BaseActivity {

    private Head mHead;
    private VisualCourseCommentFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.VISIBLE);
            }

            @Override
            protected void setTitle(TextView mTvTitle) {
                mTvTitle.setText(R.string.course_comment);
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }

            @Override
            public void onLeftClick() {
                // The fragment is notified before finish(), so its handling runs while the
                // activity is still alive.
                mContent.onLeftClick();
                finish();
            }
        };
        mContent = new VisualCourseCommentFragment();
    }
    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mContent;
    }

    @Override
    public Fragment createFootView() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers a key press arriving before interfaceControlRoom has created the
        // fragment.
        if (mContent != null && keyCode == KeyEvent.KEYCODE_BACK) {
            mContent.onLeftClick();
        }
        // Returning the default result lets normal back handling close the screen after the
        // fragment has been told.
        return super.onKeyDown(keyCode, event);
    }
}
