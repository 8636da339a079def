/*
 * Shows one course's audio or video page in a WebView and handles select, like, comment and share
 * actions around it, using a course-detail bean fetched over HTTP. initOther reads the course id,
 * page URL and customer type from the host activity's intent, loads the page, and then fetches the
 * detail. Each successful select or like call fetches the detail again, and each fetch repaints
 * the like icon and the select label. The first detail response also selects the course
 * automatically when it is unselected. Audio in the page is paused and resumed through JavaScript
 * functions injected after each page load.
 */
package com.dalteria.zhongqing.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.VisualizationCourseCommentActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.parsebean.CourseDetailParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.UserCountCacheUtil;

import okhttp3.Call;

/**
 * <p/>
 * -视频音频课程页面
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class VisualizationCourseFragment extends BaseFragment {
    /**
     * The four bound views are filled by the generated view binder and set back to null by its
     * unbind.
     */
    @Bind(R.id.wv_visual_course)
    WebView mWebView;
    @Bind(R.id.ll_visual_container)
    LinearLayout mLinContainer;
    @Bind(R.id.tv_select_course)
    TextView mTvSelectCourse;
    @Bind(R.id.iv_approve)
    ImageView mIvApprove;
    /**
     * Both come from the activity's intent in initLocalData. mCourseUrl is the page loaded in the
     * WebView, and mCourseId is sent with every request.
     */
    private String mCourseUrl;
    private String mCourseId;
    /**
     * Stays null until the first successful detail response, so the click handlers check it before
     * acting. Each refetch replaces it wholesale.
     */
    private CourseDetailParseBean mCourseDetailParseBean;
    /**
     * mIsFirst lets onResume skip the audioplay call the first time it runs. mIsFirstGetDetail
     * limits the automatic select to the first successful detail response.
     */
    private Boolean mIsFirst = true;
    private Boolean mIsFirstGetDetail = true;
    /**
     * 用户类型，3为三级分校用户
     */
    private int mCustomerType;

    /**
     * Layout for this fragment; it must contain every id the binder requires, or binding fails.
     */
    @Override
    protected int setResource() {
        return R.layout.fragment_visualization_course;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        // Hardware acceleration is requested on the host activity's whole window, not just on this
        // fragment.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        mWebView.setWebChromeClient(new WebChromeClient());

    }

    @Override
    protected void initOther() {
        super.initOther();
        // Order matters: the intent values must be read before the URL is loaded and before the
        // detail request sends mCourseId.
        initLocalData();
        initWebView(mCourseUrl);
        getCourseDetailFromNet();
        initListener();
    }

    /**
     * 初始化本地数据
     */
    private void initLocalData() {
        mCourseId = getActivity().getIntent().getStringExtra("courseId");
        // getExtras() returns null when the intent carries no extras, so this line needs at least
        // one extra. type falls back to -1, which is not 3, so the standard detail endpoint is
        // used.
        mCourseUrl = getActivity().getIntent().getExtras().getString(Constant.URI);
        mCustomerType = getActivity().getIntent().getIntExtra("type", -1);
    }

    /**
     * 初始化在线学习webview
     *
     * @param url 要加载的地址
     */
    private void initWebView(String url) {

        // JavaScript must be enabled for the functions injected by addJsListener, and for the
        // audioplay and audiopause calls from the lifecycle methods, to run.
        WebSettings mWebSettings = mWebView.getSettings();
        //启用DOM存储
        mWebSettings.setDomStorageEnabled(true);
        //允许js自动打开窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        mWebSettings.setAllowFileAccess(true);
        //设置编码格式
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        //支持缩放
        mWebSettings.setBuiltInZoomControls(true);
        //设置布局算法
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //设置webview支持js
        mWebSettings.setJavaScriptEnabled(true);
        //允许自动播放
        if (Build.VERSION.SDK_INT >= 19) {
            // Turning off the user-gesture requirement lets audioplay() start playback from code
            // on resume without a tap in the page.
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        //使用广泛的页面视图
        mWebSettings.setUseWideViewPort(true);
        //缩放至屏幕大小
        mWebSettings.setLoadWithOverviewMode(true);

        //不使用缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置资源加载URL
        mWebView.loadUrl(url);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        //在WebView内加载页面，加载完成后注入js
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link navigation inside this WebView instead of
                // handing it to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The functions are injected again on every finished load, so navigating inside
                // the WebView does not lose audioplay and audiopause.
                addJsListener(view);
            }
        });
    }

    private void initListener() {
    }

    protected void addJsListener(WebView view) {
        // Each javascript: URL defines a global function that acts on the first audio element
        // only. If the page has no audio element, calling the function throws inside the page's
        // script, not in Java.
        view.loadUrl("javascript:function audioplay()" +
                "{ var objs=document.getElementsByTagName(\"audio\"); objs[0].play();}");
        view.loadUrl("javascript:function audiopause()" +
                "{ var objs=document.getElementsByTagName(\"audio\"); objs[0].pause();}");
    }

    @OnClick(R.id.tv_select_course)
    void onTvSelectCourseClick(View v) {
        // A course whose learning-setting type is "1" shows this fixed label (see
        // initCheckStatues) and cannot be selected or dropped, so the click is ignored by
        // comparing the label text.
        if (mTvSelectCourse.getText().toString().trim().equals("必修课")) {
            return;
        }
        // mIsCanClick is inherited; when it is false, the click is refused with a toast.
        if (!mIsCanClick) {
            showToast("操作频繁，请稍候点击！");
            return;
        }
        if (mCourseDetailParseBean != null) {
            // selected 0 means the course is not chosen yet, so type 0 selects it with empty
            // courseStudentIds. Otherwise the user must confirm before the course is dropped.
            if (mCourseDetailParseBean.getData().getSelected() == 0) {
                selectAndUnSelectCourseFromNet(0, "");
            } else {
                showDialog("确定要退选课程?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dropping sends type 1 with the course-student id turned into a string;
                        // for example, id 42 is sent as "42".
                        selectAndUnSelectCourseFromNet(1, mCourseDetailParseBean.getData().getCourseStudent().getId() + "");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }

        }
    }

    @OnClick(R.id.ll_approve_container)
    void onLlApproveContainerClick(View v) {
        if (!mIsCanClick) {
            showToast("操作频繁，请稍候点击！");
            return;
        }
        if (mCourseDetailParseBean != null) {
            // praise 0 means not yet liked, so the first branch calls the like endpoint and the
            // second calls the cancel endpoint. Both send type 2 and an empty comment id.
            if (mCourseDetailParseBean.getData().getPraise() == 0) {
                operateCourseFromNet(true, 2, "");
            } else {
                operateCourseFromNet(false, 2, "");
            }
        }
    }

    @OnClick(R.id.ll_comment_container)
    void onLlCommentContainerClick(View v) {
        if (mCourseDetailParseBean != null) {
            // Evaluation is allowed for required or selected courses. When getIsNullOrSelect
            // refuses, it shows a toast, but the comment page still opens with is_can_evaluate set
            // to false.
            Boolean isCanEvaluate = false;
            isCanEvaluate = getIsNullOrSelect();
            Bundle bundle = new Bundle();
            //初始化分数在star里面
            float star = 0;
            // star stays 0 when the detail has no course-student record.
            if (mCourseDetailParseBean.getData().getCourseStudent() != null){
                star = mCourseDetailParseBean.getData().getCourseStudent().getStar();
            }
            bundle.putBoolean("is_can_evaluate", isCanEvaluate);
            bundle.putString("courseId", mCourseId);
            bundle.putFloat("star", star);
            // Request code 1 is matched in onActivityResult to pick up the new rating.
            startActivityForResultWithData(this, VisualizationCourseCommentActivity.class, bundle, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从评价页返回，更新本地的评价分数
        if (requestCode == 1 && resultCode == 1 && mCourseDetailParseBean.getData().getCourseStudent() != null) {
            // The comment page returns the star as a double, which is turned into a float through
            // its string form; for example, 4.5 becomes "4.5" and then 4.5f. Only result code 1
            // updates it, and only when a course-student record exists.
            mCourseDetailParseBean.getData().getCourseStudent().setStar(Float.parseFloat(data.getDoubleExtra("star", 0) + ""));
        }
    }

    private Boolean getIsNullOrSelect() {
        Boolean isCanEvaluate;
        // The type compared as the string "1" marks a required course, which can be evaluated in
        // any case. Any other type needs the course to be selected.
        if (mCourseDetailParseBean.getData().getCourseLearningSetting().getType().equals(1 + "")) {
            isCanEvaluate = true;
        } else {
            if (mCourseDetailParseBean.getData().getSelected() == 0) {
                showToast("请先选课");
                isCanEvaluate = false;
            } else {
                isCanEvaluate = true;
            }
        }
        return isCanEvaluate;
    }

    /**
     * Sharing waits until the detail and its data are loaded, since showShare reads the course
     * name, image and intro from them.
     */
    public void onRightFirstClick() {
        if (mCourseDetailParseBean != null && mCourseDetailParseBean.getData() != null) {
            showShare();
        }
    }

    private void showShare() {
        // The share title embeds the course name, the image is the course's large image, and an
        // empty intro is replaced with fixed placeholder text.
        CourseDetailParseBean.DataBean courseDetailParseBeanData = mCourseDetailParseBean.getData();
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setSilent(false);
        //弹出分享列表框
        oks.setDialogMode();
        // 设置分享内容
        oks.setTitle("我正在#团干部云学习#学习 \"" + courseDetailParseBeanData.getCourseBase().getName() + "\"");
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://learning.example/");
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-in支持此字段
        oks.setImageUrl(courseDetailParseBeanData.getCourseBase().getLarge_img());
        // text是分享文本，所有平台都需要这个字段
        oks.setText(TextUtils.isEmpty(courseDetailParseBeanData.getCourseBase().getIntro()) ? "暂无简介" : courseDetailParseBeanData.getCourseBase().getIntro());
        // url在微信、Facebook和Twitter中使用
        oks.setUrl("http://learning.example/");
        //设置编辑框评论文案
        oks.setComment("请输入");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        //设置分享回调网站url
        oks.setSiteUrl("http://learning.example/");
        // 启动分享GUI
        oks.show(getActivity());
    }

    private void operateCourseFromNet(Boolean isApprove, int type, String commentId) {
        // One callback serves both endpoints. The server message is toasted whatever the code; on
        // error code "0" it calls sendClickMsg and fetches the detail again so the like icon
        // follows the server state.
        GenericsCallback<BaseBean> genericsCallback = new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e) {
                // getActivity() is null once the fragment is detached, so a late failure shows no
                // toast.
                if (getActivity() != null) {
                    showToast("网络异常，请稍后重试");
                }
            }

            @Override
            public void onResponse(BaseBean response) {
                showToast(response.getMsg());
                if (response.getError_code().equals("0")) {
                    sendClickMsg();
                    getCourseDetailFromNet();
                }
            }
        };
        // isApprove picks the endpoint, operateCourse to like and cancelStatus to undo; both
        // receive the same parameters.
        if (isApprove) {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10/app/api/course/operateCourse")
                    .addParams("courseId", mCourseId)
                    .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                    .addParams("type", type + "")
                    .addParams("commentId", commentId)
                    .tag(this)
                    .build()
                    .execute(genericsCallback);
        } else {
            OkHttpUtils
                    .get()
                    .url("http://203.0.113.10/app/api/course/cancelStatus")
                    .addParams("courseId", mCourseId)
                    .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                    .addParams("type", type + "")
                    .addParams("commentId", commentId)
                    .tag(this)
                    .build()
                    .execute(genericsCallback);
        }
    }

    /**
     * 选择或者退选课程
     *
     * @param type             （0：选择课程，1：退选课程）
     * @param courseStudentIds 退选时需要的参数
     */
    private void selectAndUnSelectCourseFromNet(final int type, String courseStudentIds) {
        // The progress dialog is dismissed in either callback while the fragment is attached.
        // After a success, the detail fetch that follows dismisses it again.
        showProgressDialog("");
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/course/selectAndUnselCourse")
                .addParams("type", type + "")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("courseId", mCourseId)
                .addParams("courseStudentIds", courseStudentIds)
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            // Only error code "0" counts as success; any other response leaves the
                            // label unchanged until the next fetch.
                            if (response.getError_code().equals("0")) {
                                sendClickMsg();
                                getCourseDetailFromNet();
                            }
                        }
                    }
                });
    }

    private void getCourseDetailFromNet() {
        String url;
        url = "http://203.0.113.10/app/api/course/getCourseDetail";
        // Customer type 3 (see the field's note) uses a separate detail endpoint, whose response
        // is parsed into the same bean.
        if (mCustomerType == 3) {
            url = "http://203.0.113.10/app/api/threebranch/getAdksCourseDetail";
        }

        OkHttpUtils
                .get()
                .url(url)
                .addParams("courseId", mCourseId)
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .tag(this)
                .build()
                .execute(new GenericsCallback<CourseDetailParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            showToast("网络异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(CourseDetailParseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            if (response.getError_code().equals("0")) {
                                // The bean is replaced before repainting, so the click handlers
                                // see the latest selected and praise values.
                                mCourseDetailParseBean = response;
                                if (getActivity() == null) {
                                    return;
                                }

                                initCourseData();
                                //如果没有选课则将课程选中
                                if (mIsFirstGetDetail && mCourseDetailParseBean.getData().getSelected() == 0) {
                                    selectAndUnSelectCourseFromNet(0, "");
                                }
                                mIsFirstGetDetail = false;
                            }
                            dismissProgressDialog();
                        }
                    }
                });
    }

    private void initCourseData() {
        initCheckStatues(mCourseDetailParseBean.getData());
    }

    /**
     * 初始化检查状态
     *
     * @param courseDetailParseBeanData 课程详情数据
     */
    private void initCheckStatues(CourseDetailParseBean.DataBean courseDetailParseBeanData) {
        // Views are touched only while the fragment is attached.
        if (getActivity() != null) {
            //检测点赞状态
            if (courseDetailParseBeanData.getPraise() == 0) {
                mIvApprove.setImageResource(R.mipmap.img_visual_approve);
            } else {
                mIvApprove.setImageResource(R.mipmap.img_visual_approved);
            }

            //检测选课状态
            if (courseDetailParseBeanData.getCourseLearningSetting().getType().equals(1 + "")) {
                //设置必修课
                mTvSelectCourse.setText("必修课");
            } else {
                //课程是否选择过
                if (courseDetailParseBeanData.getSelected() == 0) {
                    // Non-required courses show one of two string resources depending on the
                    // selected flag. Only the required label is a literal, and it must match the
                    // literal that onTvSelectCourseClick compares against.
                    mTvSelectCourse.setText(R.string.select_course);
                } else {
                    mTvSelectCourse.setText(R.string.course_selected);
                }
            }
        }
    }

    /**
     * 在切换应用的时候，通过js控制webView中音频的暂停和播放。
     */
    @Override
    public void onResume() {
        super.onResume();
        // The version checks keep the WebView onResume and onPause calls off platforms below API
        // 11, where those methods are not public.
        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.onResume();
        }
        // The first resume does not call audioplay. Later resumes do; for example, returning from
        // the comment page restarts the audio that onPause stopped.
        if (!mIsFirst) {
            mWebView.loadUrl("javascript:audioplay()");
        }
        mIsFirst = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.onPause();
        }
        // The pause runs on every onPause, including the first, so audio stops whenever the
        // fragment leaves the foreground.
        mWebView.loadUrl("javascript:audiopause()");
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            // The WebView is taken out of its container before destroy, so it is no longer in the
            // view tree when it is released.
            mLinContainer.removeView(mWebView);
            mWebView.destroyDrawingCache();
            mWebView.destroy();
        }
        // Every request here is tagged with this fragment, so cancelling the tag drops pending
        // select, like and detail calls before the view is torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
