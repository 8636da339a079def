/*
 * Shows the photo albums of one training class in a two-column grid and lets the user add a photo
 * to that class. initOther reads the class id from the host Intent, sets up the adapter with an
 * empty view and loads the albums, and pull-to-refresh reloads them. The header button opens a
 * popup that starts either the camera or the image picker for a result; onActivityResult turns the
 * returned image into a Bitmap and uploadPhoto posts it as a Base64 JPEG, reloading the albums
 * when the server reports success. Every request is tagged with this fragment and cancelled in
 * onDestroyView.
 */
package com.dalteria.zhongqing.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.activity.ClassGalleryDetailActivity;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.bean.BaseBean;
import com.dalteria.zhongqing.bean.model.AlbumListBean;
import com.dalteria.zhongqing.callback.JsonGenericsSerializator;
import com.dalteria.zhongqing.constant.Constant;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.GenericsCallback;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.UserCountCacheUtil;
import com.dalteria.zhongqing.util.ViewUtils;
import com.dalteria.zhongqing.widget.Pull2RefreshLayout;
import com.dalteria.zhongqing.widget.SelectPicPopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 说明:培训班相册列表. The albums (one per date) of the class passed as int extra Constant.TRAINID;
 * an album opens ClassGalleryDetailActivity with "date" and the album as JSON in "data". The
 * header's camera button picks a photo (camera or gallery) and uploads it to the class.
 */
public class TrainClassGalleryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener {

    /**
     * The two codes only need to differ from each other; onActivityResult tells the photo source
     * apart by them.
     */
    private static final int OPEN_CAMERA_CODE = 10; // 打开相机的请求码
    private static final int OPEN_GALLERY_CODE = 11;// 打开相册的请求码
    private Pull2RefreshLayout mP2Rl;
    private SwipeRefreshLayout mSrl;
    private RecyclerView mRv;
    private GalleryAdapter mContentAdapter;
    private SelectPicPopupWindow menuWindow;
    /**
     * Class id from the host Intent, -1 when the extra is missing; it is sent as-is in both the
     * list and the upload request.
     */
    private int mTrainId;

    @Override
    protected int setResource() {
        return R.layout.fragment_train_class_gallery;
    }

    @Override
    protected void initView() {
        super.initView();
        mP2Rl = (Pull2RefreshLayout) view.findViewById(R.id.p2rl);
        // The refresh layout and the list are taken from the Pull2RefreshLayout wrapper rather
        // than found by id.
        mSrl = mP2Rl.getmSrl();
        mRv = mP2Rl.getmRv();
    }

    @Override
    protected void initOther() {
        super.initOther();
        // Read here, before the first request, so getAlbumsFromNet and uploadPhoto both use it.
        mTrainId = getActivity().getIntent().getIntExtra(Constant.TRAINID, -1);
        // Two columns, one album per cell.
        mRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mContentAdapter = new GalleryAdapter(new ArrayList<AlbumListBean>());
        mContentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Shown whenever the adapter holds no items, for example after an empty albumList.
        mContentAdapter.setEmptyView(ViewUtils.getEmptyView(inflater, mRv, R.mipmap.img_none_course, R.string.none_gallery));
        mContentAdapter.setOnRecyclerViewItemClickListener(this);
        mRv.setAdapter(mContentAdapter);
        mSrl.setOnRefreshListener(this);
        // Only the first load shows the dialog; onRefresh calls getAlbumsFromNet without it and
        // relies on the swipe indicator.
        showProgressDialog("");
        getAlbumsFromNet();
    }

    private void getAlbumsFromNet() {
        OkHttpUtils.get().url("http://203.0.113.10/app/api/train/trainPhotoList")
                .addParams(Constant.TRAINID, mTrainId + "")
                .tag(this)
                .build()
                .execute(new GenericsCallback<TrainPhotoListParseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            // Both the swipe indicator and the dialog are reset on failure as
                            // well, so neither stays on after a failed load.
                            mSrl.setRefreshing(false);
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(TrainPhotoListParseBean response) {
                        if (getActivity() != null) {
                            mSrl.setRefreshing(false);
                            dismissProgressDialog();
                            if (response.getError_code().equals("0")) {
                                // Replaces the whole list rather than appending, so a reload after
                                // an upload shows the updated albums and counts.
                                mContentAdapter.setNewData(response.getData().getAlbumList());
                            } else {
                                showToast(response.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        getAlbumsFromNet();
    }

    @Override
    public void onItemClick(View view, int position) {
        AlbumListBean albumListBean = mContentAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("date", albumListBean.getDate());
        // The album goes over as a JSON string inside the Bundle, so the detail screen gets its
        // own copy rather than this adapter's object.
        bundle.putString("data", new Gson().toJson(albumListBean));
        startActivityWithData(ClassGalleryDetailActivity.class, bundle);
    }

    /**
     * 头部相机按钮: 拍照或从相册选择, 然后上传
     */
    @Override
    public Boolean onCommenRightFirstClick() {
        // A new popup is built on each click; the field keeps the latest one so the click listener
        // can dismiss it.
        menuWindow = new SelectPicPopupWindow(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, whichever view in the popup was clicked.
                menuWindow.dismiss();
                if (v.getId() == R.id.tv_take_photo) {
                    // Without an output URI the camera returns only a small thumbnail Bitmap in
                    // the "data" extra, which is what onActivityResult reads.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), OPEN_CAMERA_CODE);
                } else if (v.getId() == R.id.tv_picture_album) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    // Limits the picker to images in external storage; the choice comes back as a
                    // content URI in data.getData().
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, OPEN_GALLERY_CODE);
                }
            }
        }, 0);
        menuWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and empty results stop here, so no upload starts.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == OPEN_CAMERA_CODE) {
                uploadPhoto((Bitmap) data.getExtras().getParcelable("data"));
            } else if (requestCode == OPEN_GALLERY_CODE) {
                // getBitmap decodes the full image behind the URI and may throw IOException, which
                // the catch below turns into a toast.
                uploadPhoto(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData()));
            }
        } catch (IOException e) {
            showToast("获取手机数据失败");
        }
    }

    /**
     * 上传照片 (Base64 JPEG)
     */
    private void uploadPhoto(Bitmap bitmap) {
        showProgressDialog("");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 80 of 100 shrinks the JPEG; Base64 then grows it by about a third, so a 300 KB
        // JPEG becomes a roughly 400 KB string, and Base64.DEFAULT also inserts line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        OkHttpUtils.post().url("http://203.0.113.10/app/api/train/uploadTrainPhoto")
                .addParams(Constant.STUDENTID, UserCountCacheUtil.getCachedStudentId(getActivity()))
                .addParams(Constant.TRAINID, mTrainId + "")
                .addParams(Constant.PHOTO, Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT))
                .tag(this)
                .build()
                .execute(new GenericsCallback<BaseBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            showToast("上传失败");
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (getActivity() != null) {
                            dismissProgressDialog();
                            showToast(response.getMsg());
                            // Written as "0".equals(...), so a null error_code counts as failure
                            // and skips the reload.
                            if ("0".equals(response.getError_code())) {
                                // Reloads so the new photo shows up in its album and the counts
                                // update.
                                getAlbumsFromNet();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    /**
     * An inner, non-static class, so convert can call the fragment's getActivity() when loading
     * images.
     */
    public class GalleryAdapter extends BaseQuickAdapter<AlbumListBean> {

        public GalleryAdapter(List<AlbumListBean> data) {
            super(R.layout.item_train_class_gallery, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AlbumListBean albumListBean) {
            // A null album list counts as zero photos, and then an empty URL is passed instead of
            // reading index 0 of an empty list.
            int num = albumListBean.getAlbums() == null ? 0 : albumListBean.getAlbums().size();
            // The count is followed by a unit suffix, so 3 photos gives "3张".
            baseViewHolder.setText(R.id.tv_time, albumListBean.getDate())
                    .setText(R.id.tv_num, num + "张");
            // The album's first photo is its cover.
            ImageLoaderUtil.getInstance().loadImage(getActivity(), num == 0 ? "" : albumListBean.getAlbums().get(0).getPhoto_url(),
                    R.mipmap.img_none, R.mipmap.img_none, (ImageView) baseViewHolder.getView(R.id.iv_img));
        }
    }

    /**
     * Reply of train/trainPhotoList: data.albumList[] = {date, albums[] = {photo_url}}.
     */
    public static class TrainPhotoListParseBean extends BaseBean {
        /**
         * Only a getter, like the beans in the parsebean package; the class is static, so the
         * parser can create it without a fragment instance.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private List<AlbumListBean> albumList;

            public List<AlbumListBean> getAlbumList() {
                return albumList;
            }
        }
    }
}
