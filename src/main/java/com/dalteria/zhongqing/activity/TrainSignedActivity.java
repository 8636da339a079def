/*
 * Shows the signed-in training list as a single TrainSignedFragment body with neither head nor
 * foot; interfaceControlRoom creates the fragment and createBodyView hands it to BaseActivity.
 */
package com.dalteria.zhongqing.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dalteria.zhongqing.base.BaseActivity;
import com.dalteria.zhongqing.fragment.Foot;
import com.dalteria.zhongqing.fragment.Head;
import com.dalteria.zhongqing.fragment.TrainSignedFragment;

/*
*已签到
* */
public class TrainSignedActivity  extends BaseActivity {
    private Head mHead;
    private Foot mFoot;
    private TrainSignedFragment mContent;
    @Override
    protected void interfaceControlRoom() {
        //Body
        mContent=new TrainSignedFragment();

    }

    @Override
    public Fragment createHeadView() {
        return null;
    }

    @Override
    public Fragment createBodyView() {
        // Null until interfaceControlRoom has run.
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
