/*
 * Shows a paged list of reminder messages, fetched with msgType=1, in a pull-to-refresh list, and
 * marks one or all of them read on the server and in the local list. initData creates the list,
 * adapter and first-page request; initView then wires the views, the shared all-read button and
 * mHandle. OkHttp callbacks run on worker threads and hand results to mHandle, either as posted
 * Runnables or as what codes that refresh the adapter and the button state. Each pull from the
 * bottom increments pageNumber and runs GetDataTask to append ten more.
 */
package com.dalteria.zhongqing.activity.message;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.application.Application;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.SysMsgListBean;
import com.dalteria.zhongqing.bean.parsebean.MessageListParseBean;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.constant.TokenConstant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RemindFragment extends Fragment{
    public View view;
    public PullToRefreshListView listView;//刷新控件
    /**
     * Mutated only in place on mHandle's thread and never reassigned, so the adapter receives this
     * one list.
     */
    public List<SysMsgListBean> mData;//数据源
    public MsgAdapter msgAdapter;//适配器
    public Handler mHandle;//ui线程handle
    public static final int UPDATE_UI = 1;//更新全部UI
    public static final int UPDATE_READ = 2;//更新消息已读状态
    public static final int ListView_GONE = 3;//内容为空隐藏listview
    public Button mAllReadBtn;//全部已读
    private String mStudentId;//学生ID
    /**
     * Page 1 is loaded by okHttpDataGet, so this counter begins at 1 and the first pull asks for
     * page 2.
     */
    private int pageNumber=1;//获取更多使用的页数变量

    /**
     * 主handle，控制UI更新
     */
    public void uiHandler() {
        // No Looper is passed, so the handler uses the thread that runs initView, the main thread;
        // all view and list updates it performs run there.
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int count=0;
                switch (msg.what) {
                    case UPDATE_UI:
                        msgAdapter.notifyDataSetChanged();
                        // Resetting the adapter after notifying shows the newly replaced first
                        // page.
                        listView.setAdapter(msgAdapter);
                        break;
                    case UPDATE_READ:
                        msgAdapter.notifyDataSetChanged();
                        // For example 10 items with 3 unread leaves the button alone; only 0
                        // unread greys it out and makes it unclickable.
                        for(int i=0;i<mData.size();i++){
                            if(!mData.get(i).is_read()){
                                count++;
                            }
                        }
                        if(count==0){
                            mAllReadBtn.setTextColor(Color.GRAY);
                            mAllReadBtn.setClickable(false);
                        }
                        break;
                    // Used when the first page is null or empty: hides the list and disables the
                    // shared button.
                    case ListView_GONE:
                        listView.setVisibility(View.GONE);
                        mAllReadBtn.setTextColor(Color.GRAY);
                        mAllReadBtn.setClickable(false);
                        break;
                }
            }
        };
    }

    /**
     * 异步线发送消息，控制ui更新(UI,WHAT)
     *
     * @param what the what
     */
    void sendMsg(int what) {
        // Only enqueues the message, so callers on OkHttp threads still get their what code
        // handled on mHandle's thread; requires uiHandler to have run.
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Uses its own layout, but the list id looked up in initView is the same one MsgFragment
        // uses.
        view = inflater.inflate(R.layout.fragment_remind, container, false);
        initData();
        initView();
        return view;
    }

    private void initView() {
        listView = (PullToRefreshListView) view.findViewById(R.id.msg_lv_fragment);
        // Limits loading to a bottom pull; the (false, true) proxy targets the end layout that
        // these labels belong to.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(Application.getmAppContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Raised before starting the task so its URL carries the next page.
                pageNumber++;   //记录页
                new GetDataTask().execute();
            }
        });
        // Taken from the activity, because the all-read button is shared with the other message
        // page.
        mAllReadBtn = (Button) getActivity().findViewById(R.id.msg_btn_all_read);
        if (getUserVisibleHint()) {//两个页面共用一个按钮，由当前显示的页面设置监听
            mAllReadBtn.setOnClickListener(mAllReadListener);
        }
        uiHandler();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("惦记了 条目  position=" + position);
                // Position 0 maps to no message; position n maps to mData[n - 1].
                if (position > 0) {
                    //传一个系统消息ID，被点击对象的位置，是否全部已读标识
                    okHttpIs_readGet(mData.get(position - 1).getSystemMessage().getId() + "", position - 1, false);
                }
            }
        });
    }

    private View.OnClickListener mAllReadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The ids and position are ignored when isAll is true.
            okHttpIs_readGet(null, 0, true);
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rebinds the shared button to this page when it becomes visible; skipped while initView
        // has not yet found the button.
        if (isVisibleToUser && mAllReadBtn != null) {
            mAllReadBtn.setOnClickListener(mAllReadListener);
        }
    }

    /**
     * 初始化数据，并执行第一次okhttp数据请求
     */
    private void initData() {
        // Included in every URL this fragment requests.
        mStudentId = UserCountCacheUtil.getCachedStudentId(Application.getmAppContext());
        mData = new ArrayList<>();
        msgAdapter = new MsgAdapter(mData, Application.getmAppContext());
        okHttpDataGet();
    }

    /**
     * OkHttp资料获取消息数据
     */
    private void okHttpDataGet() {
        // Requests page 1 of 10 reminder messages regardless of the pageNumber field.
        String url = "http://203.0.113.10/app/api/person/sysMsgList?studentId=" + mStudentId + "&msgType=1&pageNumber=1&pageSize=10";
        //日志测试URL
        LogUtil.e(" url =  " + url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(OkHttpUtils.serverUrl(url)).build();
        Call call = client.newCall(request);
        // Asynchronous; UI work from both callbacks is posted to mHandle because they run off the
        // main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 0 makes the next pull increment to 1, so the first page is
                        // fetched again.
                        pageNumber = 0;
                        listView.setAdapter(msgAdapter);
                        Toast.makeText(Application.getmAppContext(), "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Gson gson = new Gson();
                final MessageListParseBean msgBean = gson.fromJson(response.body().string(), MessageListParseBean.class);
                // A null or empty list hides the list; otherwise the data replaces the list on the
                // UI thread.
                if (msgBean.getData().getSysMsgList() == null || msgBean.getData().getSysMsgList().size() == 0) {
                    sendMsg(ListView_GONE);
                } else {
                    mHandle.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first means the list holds exactly the first page
                            // afterwards.
                            mData.clear();
                            mData.addAll(msgBean.getData().getSysMsgList());
                            sendMsg(UPDATE_UI);
                        }
                    });
                }

            }
        });
    }

    /**
     * OkHttp消息已读
     */
    private void okHttpIs_readGet(String msgIds, final int positiom, final boolean isAll) {
        String url;
        // isAll=1 marks every message without ids; isAll=0 marks only the one id passed in msgIds;
        // the token parameter is added either way.
        if (isAll) {
            url = "http://203.0.113.10/app/api/person/batchReadSysMsg?studentId=" + mStudentId + "&isAll=1&" + Constant.TOKEN + "=" + TokenConstant.TOKEN;
        } else {
            url = "http://203.0.113.10/app/api/person/batchReadSysMsg?studentId=" + mStudentId + "&msgIds=" + msgIds + "&isAll=0&" + Constant.TOKEN + "=" + TokenConstant.TOKEN;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(OkHttpUtils.serverUrl(url)).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stored once since an OkHttp body can only be read a single time.
                String body = response.body().string();
                // Requires both a successful status and error_code "0"; otherwise, and on network
                // failure, the local read flags stay untouched.
                if (!response.isSuccessful() || !"0".equals(new Gson().fromJson(body, BaseBean.class).getError_code())) {
                    return;
                }
                mHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAll) {//点击全部已读，所有 is_read 设为 true
                            for (int i = 0; i < mData.size(); i++) {
                                mData.get(i).setIs_read(true);
                            }
                            sendMsg(UPDATE_READ);
                        } else {//点击Item，对应的条目 is_read 设为 true
                            // Index fixed at click time; tapping list position 2 marks mData[1].
                            mData.get(positiom).setIs_read(true);
                            sendMsg(UPDATE_READ);
                        }
                    }
                });
            }
        });
    }

    //AsyncTask负责数据更新
    private class GetDataTask extends AsyncTask<Void, Void, List<SysMsgListBean>> {

        @Override
        protected List<SysMsgListBean> doInBackground(Void... params) {
            //让程序睡眠一会
            try {
                // Pauses 500 ms on the AsyncTask worker thread before the request is built.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }

            // The page sent is the value incremented in onRefresh, e.g. 3 after two pulls.
            String url = "http://203.0.113.10/app/api/person/sysMsgList?studentId=" + mStudentId + "&msgType=1&pageNumber=" + pageNumber + "&pageSize=10";
            Log.e("xjh", "" + pageNumber);

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(OkHttpUtils.serverUrl(url)).build();
            Call call = client.newCall(request);
            // The call is only queued here, so doInBackground returns mData immediately and the
            // new page is appended later on the UI thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandle.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reverts the increment so a later pull retries the page that failed.
                            pageNumber--;
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    Gson gson = new Gson();
                    final MessageListParseBean msgBean = gson.fromJson(response.body().string(), MessageListParseBean.class);
                    // An empty page still passes this check and triggers a recount, while
                    // pageNumber stays increased.
                    if (msgBean.getData().getSysMsgList() != null) {
                        mHandle.post(new Runnable() {//下一页到达后在UI线程加入列表
                            @Override
                            public void run() {
                                mData.addAll(msgBean.getData().getSysMsgList());
                                sendMsg(UPDATE_READ);
                            }
                        });
                    }

                }
            });
            return mData;
        }

        @Override
        protected void onPostExecute(List<SysMsgListBean> result) {
            // Executes on the main thread, usually before the reply is appended; it recounts
            // unread items and ends the refresh animation.
            sendMsg(UPDATE_READ);
            listView.onRefreshComplete();   //暂停下加载记录
            super.onPostExecute(result);
        }
    }
}
