/*
 * Displays one image, given by the intent's "imgUrl" extra, in a zoomable PhotoView. It also saves
 * that image to the default image directory when onDownloadClick is called. initView builds the
 * zoom attacher and then loads the image. onDownloadClick checks the target file before starting
 * any download.
 */
package com.dalteria.zhongqing.fragment;

import android.text.TextUtils;

import butterknife.Bind;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.base.BaseFragment;
import com.dalteria.zhongqing.constant.Configuration;
import com.dalteria.zhongqing.net.okhttp.OkHttpUtils;
import com.dalteria.zhongqing.net.okhttp.callback.FileCallBack;
import com.dalteria.zhongqing.util.FileUtil;
import com.dalteria.zhongqing.util.ImageLoaderUtil;
import com.dalteria.zhongqing.util.LogUtil;
import com.dalteria.zhongqing.util.StringUtil;

import java.io.File;

import okhttp3.Call;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片详情
 */
public class PictureDetailFragment extends BaseFragment {

    @Bind(R.id.pv_picture)
    PhotoView mPv;
    private String mIsPraise;
    private PhotoViewAttacher mPhotoViewAttacher;
    private String mId;
    private String mPicUrl;

    @Override
    protected int setResource() {
        return R.layout.fragment_picture_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // The attacher wraps mPv, so mPv must already be bound when this runs.
        mPhotoViewAttacher = new PhotoViewAttacher(mPv);

        initData();

    }

    private void initData() {
        if (getActivity().getIntent() != null) {
            mPicUrl = this.getActivity().getIntent().getStringExtra("imgUrl");
            ImageLoaderUtil.getInstance().loadImage(getContext(), mPicUrl, R.mipmap.img_none, R.mipmap.img_none, mPv);
            // Refreshes the attacher's zoom state for the drawable just set on mPv.
            mPhotoViewAttacher.update();
        }
    }

    /**
     * Does nothing when no URL was loaded. The target name comes from
     * StringUtil.getImgName(mPicUrl), and an existing file is reported instead of downloaded
     * again.
     */
    public void onDownloadClick() {
        if (!TextUtils.isEmpty(mPicUrl)) {
            String picstr = Configuration.DEFAULT_IMG_DIR + "/" + StringUtil.getImgName(mPicUrl);
            Boolean fileExists = FileUtil.isFileExists(picstr);
            if (fileExists) {
                showToast("文件已经下载 存放在: " + picstr);
            } else {
                // The file is written to the same directory and name checked above, so after a
                // successful download the next click takes the already-downloaded branch.
                OkHttpUtils.get().url(mPicUrl).build().execute(new FileCallBack(Configuration.DEFAULT_IMG_DIR, StringUtil.getImgName(mPicUrl)) {
                    @Override
                    public void inProgress(float progress, long total) {
                        LogUtil.d( progress + "----" + total);
                    }
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.e(e.getMessage() + "----");
                        showToast("下载失败");
                    }

                    @Override
                    public void onResponse(File response) {
                        LogUtil.e("response ----" + response.getAbsolutePath());
                        showToast("下载成功" + "  存放在: "+response.getAbsolutePath());
                    }
                });
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Cancels requests carrying this fragment as their tag.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

}
