/*
 * Hosts a group chat screen from the Rong IM kit inside this fragment. onCreateView first reads
 * the cached user details and the train id from the host activity's intent. It then builds a
 * conversation URI whose targetId is that train id and places a ConversationFragment into
 * R.id.rong_content. initListener holds a receive-message listener that logs message fields, and a
 * helper that posts a custom-layout notification.
 */
package com.dalteria.zhongqing.fragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.application.Application;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * 动态页面
 */

public class ConversationDynamicFragment extends Fragment {

    /**
     * Child conversation fragment; it is replaced by the instance already in the container when
     * one is found there.
     */
    private ConversationFragment mFragment;
    /**
     * Target id of the group conversation. It is -1 when the intent lacks Constant.TRAINID, and
     * stays 0 if the activity has no intent at all.
     */
    private int mTrainId;
    /**
     * This field and the next two are filled from the cached user account in initData on each
     * onCreateView.
     */
    private String mUserName;
    private String mStuId;
    private String mImgUrl;

    public ConversationDynamicFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must run before initRongFragment, because the URI's targetId is read from
        // mTrainId.
        initData();
        View view = inflater.inflate(R.layout.fragment_conversation_dy, container, false);
        initRongFragment();
        return view;
    }

    private void initRongFragment() {
        mFragment = new ConversationFragment();
        // Worked case: with mTrainId 12, the URI gets the path conversation/<group type name in
        // lower case> and the query parameters for the type flag, targetId=12 and title=hello.
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase())
                .appendQueryParameter(
                        Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter("targetId", "" + mTrainId)
                .appendQueryParameter("title", "hello").build();
        mFragment.setUri(uri);
        // The conversation fragment goes into R.id.rong_content through this fragment's child
        // fragment manager, and is kept there when the view is recreated. commit() is asynchronous,
        // so the add runs after this view has been returned from onCreateView.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.rong_content);
        // When the view is recreated, the child manager still holds the earlier conversation
        // fragment. That fragment is reused, and the one built above is dropped instead of being
        // added a second time.
        if (existing instanceof ConversationFragment) {
            mFragment = (ConversationFragment) existing;
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, mFragment);
        transaction.commit();
    }


    private void initListener() {

        // The listener is registered through a static RongIM call, so it is not tied to this
        // fragment's lifecycle.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                LogUtil.i("消息接受时间：" + message.getReceivedTime());
                LogUtil.i("消息的附加信息：" + message.getExtra());
                LogUtil.i("获取消息对象名称：" + message.getObjectName());
                LogUtil.i("获取消息内容：" + message.getContent().getUserInfo());
                message.getContent();

                // Reads the sender info attached to the message content, for logging.
                UserInfo userInfo = message.getContent().getUserInfo();
                LogUtil.i("---" + userInfo.getName());


                // Returns false in every case, after logging.
                return false;
            }

            private void showNotification(Message message) {
                LogUtil.i("showNotification ---开始执行");
                // Builds from the application context, so no activity of this fragment is needed
                // to post the notification.
                NotificationManager nm = (NotificationManager) Application.mAppContext.getSystemService(Application.mAppContext.NOTIFICATION_SERVICE);
                Notification notification = new Notification();
                notification.flags = Notification.FLAG_AUTO_CANCEL;

                RemoteViews contentView = new RemoteViews(Application.mAppContext.getPackageName(), R.layout.layout_notification);
                contentView.setImageViewResource(R.id.logo_first, R.mipmap.ic_launcher);
                contentView.setImageViewResource(R.id.logo_sec,R.mipmap.ic_launcher);
                notification.contentView = contentView;
                // The id is fixed at 0, so each call replaces the notification posted by the
                // previous call instead of stacking a new one.
                nm.notify(0, notification);
                LogUtil.i("showNotification ---结束执行");
            }
        });
    }


    private void initData() {
        // Each value comes from the local user cache, looked up through the host activity.
        mImgUrl = UserCountCacheUtil.getCachedUserHeadImg(getActivity());
        mUserName = UserCountCacheUtil.getCachedUserRealName(getActivity());
        mStuId = UserCountCacheUtil.getCachedStudentId(getActivity());
        if (getActivity().getIntent() != null) {
            mTrainId = getActivity().getIntent().getIntExtra(Constant.TRAINID, -1);
        }

    }


    /**
     * mFragment is created in onCreateView. Its teardown is driven by the child fragment manager
     * together with this fragment's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
