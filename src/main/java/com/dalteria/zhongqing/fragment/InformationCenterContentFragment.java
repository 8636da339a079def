/*
 * Shows a paged, two-column grid of news articles for one channel and opens the detail screen when
 * an article is tapped. initOther reads the channel from the arguments, builds the adapter and
 * requests page 1. Swipe-to-refresh resets to page 1, the adapter's load-more callback asks for
 * mCurrentPage, and each accepted response advances that counter. transformData wraps each article
 * in an InformationItem whose view type and span width depend on whether it has an image.
 * InformationAdapter applies that width through the SpanSizeLookup set here, while header, footer,
 * loading and empty rows fill the whole row.
 */
package com.dalteria.zhongqing.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.InformationDetailActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.ActicleListBean;
import com.dalteria.zhongqing.bean.parsebean.InformationCenterParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.DividerLine;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Desc: 资讯中心列表
 */

public class InformationCenterContentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
								   BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnRecyclerViewItemClickListener{
	private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    /**
     * Empty list the adapter starts with.
     */
    private List mDataList;
    private RecyclerView mRv;
    private InformationAdapter mContentAdapter;
    private View mEmptyView;

    /**
     * Next page to request. It starts at 1, each accepted response adds one, and refresh sets it
     * back to 1, so once page 1 loads, load-more asks for page 2. A failed request leaves it
     * unchanged, so the same page is asked for again.
     */
    private int mCurrentPage = 1; //当前页码
    /**
     * Channel id sent as the type parameter. In onItemClick it is also used, minus one, as an
     * index into R.array.information_tag, so it must be at least 1.
     */
    private int mType = 1; //频道id


    @Override
	protected int setResource() {
		return R.layout.fragment_commen;
	}

	@Override
	protected void initView() {
		super.initView();
		mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
		mSrl = mP2Rl.getmSrl();
		mRv = mP2Rl.getmRv();
	}

	@Override
	protected void initOther() {
		super.initOther();
		// getInt falls back to the current value, so the default channel 1 stays when the type key
		// is absent.
		if (getArguments() != null) mType = getArguments().getInt("type", mType);
		initRecyclerView();
		initListener();
		// The first load always asks for page 1, which shows the progress dialog and replaces the
		// adapter data.
		getInformationFromNet(1,mType);
	}


	private void initRecyclerView() {
		// Two spans per row: items without an image take span 1 and share a row, while items with
		// an image take span 2 and fill the row.
		GridLayoutManager fullGridLayoutManager = new GridLayoutManager(getActivity(), 2);
		mRv.setLayoutManager(fullGridLayoutManager);
		mDataList = new ArrayList<>();
		mContentAdapter = new InformationAdapter(mDataList);
		mContentAdapter.openLoadAnimation(1);
		mRv.setOnClickListener(this);
		mEmptyView = ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.none_data);
		mContentAdapter.setEmptyView(mEmptyView);
		mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
		// Load-more is set up with the same page size that each request sends as pageSize.
		mContentAdapter.openLoadMore(Configuration.DEFAULT_PAGE_SIZE, true);
		DividerLine dividerLine = new DividerLine(1,false);
		dividerLine.setSize(2);
		dividerLine.setColor(0xffe1e1e1);
		mRv.addItemDecoration(dividerLine);
		mContentAdapter.setOnRecyclerViewItemClickListener(this);
		// Span widths come from each InformationItem. The adapter passes positions already shifted
		// by the header count, so position indexes the data.
		mContentAdapter.setSpanSizeLookup(new SpanSizeLookup() {
			@Override
			public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
				return ((InformationItem) mContentAdapter.getItem(position)).getSpanSize();
			}
		});
		mRv.setAdapter(mContentAdapter);
		mContentAdapter.setOnLoadMoreListener(this);
	}


	private void initListener() {
		mSrl.setOnRefreshListener(this);
	}

	/**
	 * 从网络获取图文
	 * @param pageNum  当前页码
	 */
	private void getInformationFromNet(final int pageNum,int type) {
		// Only a first-page load shows the dialog; later pages use the adapter's loading row.
		if (pageNum == 1)   //当页码为1的时候显示dialog
			showProgressDialog("");
		OkHttpUtils
				.get()
				.url("http://203.0.113.10/dalteria/api/index/informationList")
				.addParams("type", type + "")
				.addParams("pageNumber", pageNum + "")
				.addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
				.tag(this)
				.build()
				.execute(new GenericsCallback<InformationCenterParseBean>(new JsonGenericsSerializator()) {
					@Override
					public void onError(Call call, Exception e) {
						// Callbacks can arrive after the fragment has left its activity, and the
						// null check skips all UI work then. For page 1 only the refresh spinner
						// is reset, while later pages also tell the adapter that load-more ended
						// without new data.
						if (getActivity() != null) {
							dismissProgressDialog();
							if (pageNum != 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
							mSrl.setRefreshing(false);
						}
					}

					@Override
					 public void onResponse(InformationCenterParseBean response) {
						 if (getActivity() != null) {
							 dismissProgressDialog();
							 // Any error code other than "0" ends the request like a failure and
							 // leaves mCurrentPage unchanged.
							 if (!"0".equals(response.getError_code())) {
								 if (pageNum != 1) mContentAdapter.notifyDataChangedAfterLoadMore(false);
								 mSrl.setRefreshing(false);
								 return;
							 }
							 // Page 1 replaces the whole list, so a refresh drops the earlier
							 // pages.
							 if (pageNum == 1) {
								 //刷新
								 mContentAdapter.setNewData(
								 		transformData(response.getData().getActicleList()));
							 } else {  //加载                                    如果当前list==null或者长度=0
								 // An empty later page stops load-more and adds the no-more-data
								 // footer, which onRefresh removes again.
								 if (response.getData().getActicleList() == null || response.getData().getActicleList().size() == 0) {
									 mContentAdapter.notifyDataChangedAfterLoadMore(false);
									 mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
								 } else {
									 mContentAdapter.notifyDataChangedAfterLoadMore(
									 		transformData(response.getData().getActicleList()), true);
								 }
							 }
							 // Runs for every accepted response, including an empty later page.
							 // For example, after page 1 loads, mCurrentPage becomes 2.
							 mCurrentPage++;
							 mSrl.setRefreshing(false);
						 }
					 }
				});
	}

	/**
	 * 转换数据  有图 没图
	 * @param acticleList
	 */
	private List<InformationItem> transformData(List<ActicleListBean> acticleList) {
		// Null or empty input returns an empty list, so a first page with no articles leaves the
		// adapter empty.
		List<InformationItem> informationItems = new ArrayList<>();
		if (acticleList != null && acticleList.size()!=0){
			InformationItem informationItem;
			for (int i = 0; i < acticleList.size(); i++) {
				// An article with a null or empty image URL becomes a one-span text item, and any
				// other becomes a two-span image item. For example, [img, none, none] gives spans
				// 2, 1, 1: one full row, then a shared row.
				if (TextUtils.isEmpty(acticleList.get(i).getImg())){
					informationItem = new InformationItem(InformationItem.TYPE_INFORMATION_NONE_IMG, 1);
				}else {
					informationItem = new InformationItem(InformationItem.TYPE_INFORMATION_HAS_IMG, 2);
				}
				informationItem.setData(acticleList.get(i));
				informationItems.add(informationItem);
			}
		}
		return informationItems;
	}

	@Override
	public void onRefresh() {
		// Resets to page 1 and removes the no-more-data footer before reloading, so load-more can
		// work again.
		mCurrentPage = 1;
		mContentAdapter.removeAllFooterView();
		getInformationFromNet(mCurrentPage,mType);
	}

	@Override
	public void onLoadMoreRequested() {
		// Requests the counter's current page, which the last accepted response already advanced.
		getInformationFromNet(mCurrentPage,mType);
	}


	@Override
	public void onItemClick(View view, int position) {
		// The item's data is the ActicleListBean set in transformData.
		InformationItem informationItem = (InformationItem) mContentAdapter.getItem(position);
		ActicleListBean acticleListBean = (ActicleListBean) informationItem.getData();
		Bundle bundle = new Bundle();
		bundle.putString(Constant.ARTICLEID, acticleListBean.getId() + "");
		bundle.putString("imgUrl", acticleListBean.getImg() + "");
		// The detail screen reads these keys back. The title is the tag-array entry at mType - 1;
		// for example, channel 1 uses the first entry.
		bundle.putString("title", getResources().getStringArray(R.array.information_tag)[mType - 1]);
		startActivityWithData(InformationDetailActivity.class,bundle);
	}

	/**
	 * Binds the two article layouts by view type. Once attached to a grid, it gives the grid a
	 * span lookup in which special rows span the full width and data rows use mSpanSizeLookup.
	 */
	public class InformationAdapter extends BaseMultiItemQuickAdapter {

		private SpanSizeLookup mSpanSizeLookup;

		@Override
		public void onAttachedToRecyclerView(RecyclerView recyclerView) {
			super.onAttachedToRecyclerView(recyclerView);
			RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
			// Only a GridLayoutManager gets the lookup; any other layout manager keeps its own
			// sizing.
			if (manager instanceof GridLayoutManager) {
				final GridLayoutManager gridManager = (GridLayoutManager) manager;
				gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						int type = getItemViewType(position);
						// Header, loading, footer and empty rows take the full span count. Data
						// rows get 1 when no lookup is set, or otherwise the lookup's value for
						// the position minus the header count.
						return mSpanSizeLookup == null ? (type == HEADER_VIEW || type == LOADING_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW ? gridManager.getSpanCount() : 1) :
								(type == HEADER_VIEW || type == LOADING_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW ? gridManager.getSpanCount() :
										mSpanSizeLookup.getSpanSize(gridManager, position - getHeaderLayoutCount())
								);
					}
				});

			}
		}

		public InformationAdapter(List data) {
			super(data);
			// Articles with an image use item_information, and those without use
			// item_information_grid.
			addItemType(InformationItem.TYPE_INFORMATION_HAS_IMG, R.layout.item_information);
			addItemType(InformationItem.TYPE_INFORMATION_NONE_IMG, R.layout.item_information_grid);
		}

		@Override
		protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
			InformationItem orderItem = (InformationItem) multiItemEntity;
			// The tag view shows only at adapter positions 0 to 2, and this count includes header
			// rows. It is set back to GONE otherwise because holders are reused.
			if (baseViewHolder.getAdapterPosition() < 3) {
				baseViewHolder.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
			} else {
				baseViewHolder.getView(R.id.tv_tag).setVisibility(View.GONE);
			}

			switch (baseViewHolder.getItemViewType()) {
				case InformationItem.TYPE_INFORMATION_HAS_IMG:
					baseViewHolder.getView(R.id.iv_course_img).setVisibility(View.VISIBLE);
					ActicleListBean acticleListBean = (ActicleListBean)orderItem.getData();
					baseViewHolder.setText(R.id.tv_title, acticleListBean.getTitle())
							.setText(R.id.tv_view_num, acticleListBean.getBrowse() + "")
							.setText(R.id.tv_time, TextUtils.isEmpty(acticleListBean.getCreate_time()) ? "暂无" : acticleListBean.getCreate_time().substring(0,10));
					// img_none serves as both the placeholder and the error image.
					ImageLoaderUtil.getInstance().loadImage(mContext, acticleListBean.getImg(), R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_course_img));
					break;
				case InformationItem.TYPE_INFORMATION_NONE_IMG:
					baseViewHolder.getView(R.id.iv_course_img).setVisibility(View.GONE);
					ActicleListBean acticleListBean1 = (ActicleListBean)orderItem.getData();
					baseViewHolder.setText(R.id.tv_title, acticleListBean1.getTitle())
							.setText(R.id.tv_view_num, acticleListBean1.getBrowse() + "")
							.setText(R.id.tv_time,  TextUtils.isEmpty(acticleListBean1.getCreate_time()) ? "暂无" : acticleListBean1.getCreate_time().substring(0,10));
					break;
				default:
					break;
			}
		}

		/**
		 * Read on every span query, so whatever value is set at layout time is used. Null means
		 * span 1 for data rows.
		 */
		public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
			this.mSpanSizeLookup = spanSizeLookup;
		}

	}

	/**
	 * Span callback for data rows only; its position excludes header rows.
	 */
	public interface SpanSizeLookup {
		int getSpanSize(GridLayoutManager gridLayoutManager, int position);
	}


	/**
	 * Adapter entry that pairs one article with its view type and span width, both fixed at
	 * construction.
	 */
	public class InformationItem extends MultiItemEntity {

		// 有图
		public static final int TYPE_INFORMATION_HAS_IMG = 1;
		// 无图
		public static final int TYPE_INFORMATION_NONE_IMG = 2;

		private final int itemType;
		private final int spanSize;
		public int mType = 0; //标签 暂时不需要
		/**
		 * Holds the ActicleListBean, which callers cast back.
		 */
		private Object data; //资讯数据


		public InformationItem(int itemType, int spanSize) {
			this.itemType = itemType;
			this.spanSize = spanSize;
		}

		@Override
		public int getItemType() {
			return itemType;
		}

		public void setmType(int mType) {
			this.mType = mType;
		}

		public Object getData() {
			return data;
		}

		public void setData(Object data) {
			this.data = data;
		}

		public int getSpanSize() {
			return spanSize;
		}

	}




	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}
}
