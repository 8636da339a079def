/*
 * Supplies the home banner's pages as ImageViews. Each page loads one list entry's image path,
 * center-cropped, showing the same placeholder while loading and on error, and reports that
 * entry's list index to the EventClick when tapped. In infinite mode the pager sees
 * Integer.MAX_VALUE pages, and instantiateItem maps each position back into the list with a
 * modulo. Pages are built on demand and removed from the container in destroyItem, so the adapter
 * holds no views itself.
 */
package com.dalteria.zhongqing.widget.autoviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.bean.model.IndexImagesBean;
import com.dalteria.zhongqing.interfaceentity.EventClick;
import com.dalteria.zhongqing.util.ImageLoaderUtil;

import java.util.List;

/**
 * 首页轮播图适配器. 无限循环时页数取极大值, 第 position 页显示第 position % size 张图.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<IndexImagesBean> mImageList;
    private EventClick mEventClick;
    private boolean mIsInfiniteLoop;

    public ImagePagerAdapter(Context context, List<IndexImagesBean> imageList, EventClick eventClick) {
        mContext = context;
        mImageList = imageList;
        mEventClick = eventClick;
    }

    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        mIsInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        // A null or empty list reports 0 pages even in infinite mode, so the pager never asks
        // instantiateItem for a page and the modulo never runs with a size of 0.
        return mIsInfiniteLoop && ListUtils.getSize(mImageList) > 0 ? Integer.MAX_VALUE : ListUtils.getSize(mImageList);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with three images, position 7 gives 7 % 3 = 1, the second image.
        final int realPosition = position % ListUtils.getSize(mImageList);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtil.getInstance().loadImage(mContext, mImageList.get(realPosition).getImg_path(), R.mipmap.img_none, R.mipmap.img_none, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventClick != null) {
                    // This passes the list index rather than the pager position, so a listener can
                    // index straight into the image list.
                    mEventClick.eventClick(realPosition);
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
