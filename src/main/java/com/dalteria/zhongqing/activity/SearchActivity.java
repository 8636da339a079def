/*
 * Builds a search screen in which the header carries the search box in place of a title bar. The
 * Head hides its back icon, title row and right-hand container. It shows the search container and
 * hands it to SearchFragment to set up, then forwards keyboard-search and clear-text events to
 * that fragment. Its right-hand text closes the activity.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.SearchFragment;

public class SearchActivity extends BaseActivity {

    private Head mHead;
    private SearchFragment mContent;

    @Override
    protected void interfaceControlRoom() {
        // The body is created before the head, so mContent is already assigned when the head's
        // callbacks, such as setSearchLl, call into it.
        mContent = new SearchFragment();

        mHead = new Head() {
            @Override
            public void setLeftFirstImg(ImageView mIvLeftFirst) {
                mIvLeftFirst.setVisibility(View.GONE);
            }
            // Left empty, so no title text is set.
            @Override
            protected void setTitle(TextView mTvTitle) {
            }

            @Override
            protected void setRlRightFrist(RelativeLayout mRlRightFrist) {
                mRlRightFrist.setVisibility(View.GONE);
            }

            @Override
            protected void setTitleRl(RelativeLayout mRlstatues, RelativeLayout mRlContent) {
                // Only the content row is hidden, and the status row passed in is left as it is.
                mRlContent.setVisibility(View.GONE);
            }

            @Override
            protected void setSearchLl(LinearLayout mLlSearchContainer) {
                mLlSearchContainer.setVisibility(View.VISIBLE);
                mContent.initSearchLayout(mLlSearchContainer);
            }

            @Override
            public void onKeyBoardSearchClick() {
                mContent.onKeyBoardSearchClick();
            }

            // Head's default handling runs, and then the host activity is finished, closing the
            // search screen.
            @Override
            public void onTvRightClick() {
                super.onTvRightClick();
                getActivity().finish();
            }

            @Override
            public void onRlCleanEtClick() {
                mContent.onRlCleanEtClick();
            }

        };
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
}
