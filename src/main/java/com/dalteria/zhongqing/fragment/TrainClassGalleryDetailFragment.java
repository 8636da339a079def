/*
 * Shows the photos of one album as a four-column vertical staggered grid inside a pull-to-refresh
 * layout. initView takes the refresh layout and list from a Pull2RefreshLayout. initOther then
 * builds the adapter and reads the album passed to the activity as JSON under the "data" extra,
 * handing its albums to the adapter. Each cell loads one AlbumsBean's photo, and tapping a cell
 * opens PictureDetailActivity with that photo's URL. A paged request method fills the same adapter
 * from the server and tracks the page in mCurrentPage.
 */
package com.dalteria.zhongqing.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.PictureDetailActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.model.AlbumListBean;
import com.dalteria.zhongqing.bean.model.AlbumsBean;
import com.dalteria.zhongqing.bean.parsebean.BottomIndexParseBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TrainClassGalleryDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private RecyclerView mRv;
    private SwipeRefreshLayout mSrl;
    private View mEmptyView;
    private GalleryDetailAdapter mContentAdapter;

    /**
     * Next page to request. It starts at 1, is raised by each successful response and is reset to
     * 1 by onRefresh.
     */
    private int mCurrentPage = 1;
    private Pull2RefreshLayout mP2Rl;
    /**
     * Sent as the "type" query parameter; it stays 3 unless setmType changes it.
     */
    private int mType = 3;
    private AlbumListBean mAlbumBean;
    /**
     * Raw list given to the adapter when it is built; it starts empty.
     */
    private List mDataList;


    @Override
    protected int setResource() {
        return R.layout.fragment_commen;
    }

    @Override
    protected void initView() {
        super.initView();
        // view comes from BaseFragment. The refresh layout and the list are taken from the
        // Pull2RefreshLayout, not looked up by their own ids.
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);

        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
        mP2Rl.setBackgroundResource(R.color.white);
        // The cast only works if mSrl sits in a RelativeLayout. getDimension returns pixels as a
        // float, and the int cast drops the fraction before the value becomes the top margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSrl.getLayoutParams();
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.y30);
        mSrl.setLayoutParams(layoutParams);
    }

    @Override
    protected void initOther() {
        super.initOther();
        // initRecyclerView has to come first: getDataFromPre writes into mContentAdapter, which
        // stays null until the list is set up.
        initRecyclerView();
        initListener();
        getDataFromPre();
    }

    private void getDataFromPre() {
        if (getActivity().getIntent() != null) {
            Gson gson = new Gson();
            // The "data" extra is parsed as an AlbumListBean, and setNewData replaces whatever the
            // grid held with its albums.
            mAlbumBean= gson.fromJson(getActivity().getIntent().getStringExtra("data"), AlbumListBean.class);
            mContentAdapter.setNewData(mAlbumBean.getAlbums());
        }
    }

    private void initRecyclerView() {
        // Four spans with a vertical orientation, so the four columns scroll up and down.
        StaggeredGridLayoutManager fullyLinearLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        fullyLinearLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mDataList = new ArrayList<>();
        mContentAdapter = new GalleryDetailAdapter(mDataList);
        mContentAdapter.openLoadAnimation((BaseQuickAdapter.ALPHAIN));
        mRv.setOnClickListener(this);
        // The empty view shows the none_gallery text when there are no items; the loading view is
        // the adapter's load-more indicator.
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.none_gallery));
        mContentAdapter.setLoadingView(ViewUtils.getLoadingView(inflater, mRv));
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mRv.setAdapter(mContentAdapter);
        mContentAdapter.setOnLoadMoreListener(this);
    }

    private void initListener() {
        mSrl.setOnRefreshListener(this);
    }

    /**
     * Page 1 replaces the list. A later page appends its courses, or, when its list is null or
     * empty, ends load-more and adds a no-more-data footer. For example, pageNum 2 with an empty
     * list calls notifyDataChangedAfterLoadMore(false) and adds the footer. Every response raises
     * mCurrentPage by one, while an error only stops the spinner.
     */
    private void getCoursesFromNet(final int pageNum, int type) {
        OkHttpUtils
                .get()
                .url("http://203.0.113.10/app/api/person/myCollection")
                .addParams(Constant.STUDENTID,
                        UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams("type", type + "")
                .addParams("pageNumber", pageNum + "")
                .addParams("pageSize", Configuration.DEFAULT_PAGE_SIZE + "")
                .tag(this)
                .build()
                .execute(
                        new GenericsCallback<BottomIndexParseBean>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e) {
                                mSrl.setRefreshing(false);

                            }

                            @Override
                            public void onResponse(
                                    final BottomIndexParseBean response) {
                                if (pageNum == 1) {
                                    mContentAdapter.setNewData(response.getData().getCourseBaseList());
                                } else {
                                    if (response.getData().getCourseBaseList() == null || response.getData().getCourseBaseList().size() == 0) {
                                        mContentAdapter.notifyDataChangedAfterLoadMore(false);
                                        mContentAdapter.addFooterView(ViewUtils.getNoMoreDataView(inflater, mRv));
                                    } else {
                                        mContentAdapter.notifyDataChangedAfterLoadMore(response.getData().getCourseBaseList(), true);
                                    }
                                }
                                mCurrentPage++;
                                mSrl.setRefreshing(false);
                            }
                        });
    }

    @Override
    public void onRefresh() {
        // Resets paging to the first page and hides the spinner at once; no request is sent from
        // here.
        mCurrentPage = 1;
        mSrl.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
    }

    public void onRightFirstClick() {
    }

    public class GalleryDetailAdapter extends BaseQuickAdapter {

        public GalleryDetailAdapter(List data) {
            super(R.layout.item_train_class_gallery_content, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            // Every item is cast to AlbumsBean, and img_none is passed as both image arguments
            // alongside the photo URL.
            AlbumsBean bean = (AlbumsBean) o;
            ImageLoaderUtil.getInstance().loadImage(getActivity(), bean.getPhoto_url(), R.mipmap.img_none, R.mipmap.img_none,
                    (ImageView) baseViewHolder.getView(R.id.iv_img));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's data; the photo URL goes to PictureDetailActivity under
        // the "imgUrl" key.
        AlbumsBean item = (AlbumsBean) mContentAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", item.getPhoto_url());
        startActivityWithData(PictureDetailActivity.class, bundle);
    }


    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }
}
