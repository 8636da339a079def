/*
 * Shows one article in full. initOther reads the article id and header image URL from the hosting
 * activity's intent, then requests the article. The response fills the title, time, source, author
 * and view-count views and loads the HTML body into the WebView. A progress dialog opens for each
 * request; on success it closes when the WebView finishes the page, and on failure it closes at
 * once. Pull-to-refresh repeats the same request, and onDestroyView cancels pending requests by
 * their tag.
 */
package com.dalteria.zhongqing.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.ArticleBean;
import com.dalteria.zhongqing.bean.parsebean.InformationDetailParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.StringUtil;

import okhttp3.Call;

/**
 * Desc: 资讯详情
 */

public class InformationDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	@Bind(R.id.srl)
	SwipeRefreshLayout mSrl;
	@Bind(R.id.wv)
	WebView mWv;

	/**
	 * Read from the intent under Constant.ARTICLEID and sent under that same key.
	 */
	private String mArtId;  //文章id
	private String mImgUrl;
	@Bind(R.id.iv_course_img)
	ImageView mIvHeaderImg;
	@Bind(R.id.tv_tag)
	TextView mTvTag;
	@Bind(R.id.tv_time)
	TextView mTvTime;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.tv_origin)
	TextView mTvOrigin;
	@Bind(R.id.tv_name)
	TextView mTvName;
	@Bind(R.id.tv_view)
	TextView mTvView;

	@Override
	protected int setResource() {
		return R.layout.fragment_information_detail;
	}

	@Override
	protected void initView() {
		mSrl.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		super.initView();

	}

	@Override
	protected void initOther() {
		super.initOther();
		initData();
		initListener();
		getInformationDetailFromNet();
	}

	private void initData() {
		// Values come from the activity's intent, not from fragment arguments.
		if (getActivity().getIntent() != null) {
			mImgUrl = getActivity().getIntent().getStringExtra("imgUrl");
			mArtId = getActivity().getIntent().getStringExtra(Constant.ARTICLEID);
			initImageView();
		}
	}

	private void initImageView() {
		// With no image URL, the header image is hidden entirely.
		if (TextUtils.isEmpty(mImgUrl))
			mIvHeaderImg.setVisibility(View.GONE);
		else
			ImageLoaderUtil.getInstance().loadImage(getActivity(), mImgUrl,
					R.mipmap.img_none, R.mipmap.img_none, mIvHeaderImg);
	}

	private void initListener() {
		mSrl.setOnRefreshListener(this);
		if (mWv != null) {
			// On success, this is the only place the progress dialog is closed.
			mWv.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					if (getActivity() != null)
						dismissProgressDialog();
				}
			});
		}
	}

	@Override
	public void onRefresh() {
		getInformationDetailFromNet();
	}


	/**
	 * 获取资讯详情信息
	 */
	private void getInformationDetailFromNet() {
		showProgressDialog("");
		OkHttpUtils
				.get()
				.url("http://203.0.113.10/dalteria/api/index/informationDetail")
				.addParams(Constant.ARTICLEID, mArtId)
				.tag(this)
				.build()
				.execute(new GenericsCallback<InformationDetailParseBean>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e) {
						if (getActivity() != null) {
							dismissProgressDialog();
							mSrl.setRefreshing(false);
						}
					}

					@Override
					 public void onResponse(InformationDetailParseBean response) {
						 if (getActivity() != null) {
							 // The spinner stops for any response. On success the dialog stays
							 // open until onPageFinished.
							 mSrl.setRefreshing(false);
							 // The error code "0" is matched ignoring case; any other code closes
							 // the dialog and shows the server message.
							 if (response.getError_code().equalsIgnoreCase("0")) {
								 ArticleBean article = response.getData().getArticle();
								 // Keeps the first 10 characters of create_time, so a non-empty
								 // value must be at least that long. An empty value shows blank
								 // text.
								 mTvTime.setText(TextUtils.isEmpty(article.getCreate_time()) ? "" : article.getCreate_time().substring(0, 10));
								 mTvTitle.setText(article.getTitle());
								 mTvOrigin.setText(article.getSource());
								 mTvName.setText(article.getCreater());
								 mTvView.setText("浏览  " + article.getBrowse());
								 // The body goes through StringUtil.replaceImageTagWidth before
								 // loading, with no base URL.
								 mWv.loadDataWithBaseURL(null, StringUtil.replaceImageTagWidth(article.getContent()), "text/html", "utf-8", null);
							 } else {
								 dismissProgressDialog();
								 showToast(response.getMsg());
							 }
						 }
					 }
				});

	}


	@Override
	public void onDestroyView() {
		// Cancels any request tagged with this fragment as its views are torn down.
		OkHttpUtils.getInstance().cancelTag(this);
		super.onDestroyView();
	}

}
