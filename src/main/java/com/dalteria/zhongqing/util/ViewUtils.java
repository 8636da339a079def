/*
 * Inflates the footer, empty-state and no-more-data layouts shown with lists, and builds text and
 * plain-color drawables. The RecyclerView helpers inflate against the RecyclerView's parent
 * without attaching, so the returned view keeps the layout's own size attributes and the caller
 * decides where to add it. setEmptyView wraps a given view in a FrameLayout that it places above
 * the list's parent, and reuses that frame on later calls.
 */
package com.dalteria.zhongqing.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalteria.zhongqing.R;
import com.dalteria.zhongqing.widget.TextDrawable;

public class ViewUtils {

    /**
     * 获取footview布局
     *
     * @param inflater
     * @param rv
     * @return
     */
    public static View getLoadingView(LayoutInflater inflater, RecyclerView rv) {
        return inflater.inflate(R.layout.layout_rv_foot,
                (ViewGroup) rv.getParent(), false);
    }

    /**
     * 获取 默认的没有数据的布局
     *
     * @param inflater
     * @param rv
     * @return
     */
    public static View getEmptyView(LayoutInflater inflater, RecyclerView rv) {
        return inflater.inflate(R.layout.layout_empty_view_new,
                (ViewGroup) rv.getParent(), false);
    }

    /**
     * 获取自定义图标和文字的没有数据的布局
     *
     * @param inflater
     * @param rv
     * @param imgId
     * @param txt
     * @return
     */
    public static View getEmptyView(LayoutInflater inflater, RecyclerView rv, int imgId, int txt) {
        // imgId must be a drawable resource id and txt a string resource id, because
        // setImageResource and setText(int) resolve them as resources.
        View view = inflater.inflate(R.layout.layout_empty_view,
                (ViewGroup) rv.getParent(), false);
        ((ImageView) view.findViewById(R.id.iv)).setImageResource(imgId);
        ((TextView) view.findViewById(R.id.tv)).setText(txt);
        return view;
    }

    //获取自定义图标、文字和容器高度的没有数据的布局
    public static View getEmptyView(LayoutInflater inflater, RecyclerView rv, int imgId, int txt, int height) {
        View view = inflater.inflate(R.layout.layout_empty_view,
                (ViewGroup) rv.getParent(), false);
        ((ImageView) view.findViewById(R.id.iv)).setImageResource(imgId);
        ((TextView) view.findViewById(R.id.tv)).setText(txt);
        View viewById = view.findViewById(R.id.ll_container);
        // height is in pixels and replaces the container height set in the layout; for example,
        // 300 gives a 300-pixel container whatever the XML declares.
        ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.ll_container).getLayoutParams();
        layoutParams.height = height;
        viewById.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * 获取没有更多数据布局
     *
     * @param inflater
     * @param rv
     * @return
     */
    public static View getNoMoreDataView(LayoutInflater inflater, RecyclerView rv) {
        return inflater.inflate(R.layout.layout_no_more_data,
                (ViewGroup) rv.getParent(), false);
    }

    public static View getNormalEmptyView(LayoutInflater inflater, int imgId, int txt) {
        // With a null root, the inflater drops the root element's layout_ attributes, so the size
        // comes from whichever container the caller adds the view to.
        View view = inflater.inflate(R.layout.layout_empty_view, null, false);
        ((ImageView) view.findViewById(R.id.iv)).setImageResource(imgId);
        ((TextView) view.findViewById(R.id.tv)).setText(txt);
        return view;
    }

    public static void setEmptyView(ListView listview, View emptyView) {
        // On the first call no empty view is registered yet, so a full-size FrameLayout is created
        // to host the given view.
        if (listview.getEmptyView() == null) {
            FrameLayout emptyLayout = new FrameLayout(listview.getContext());
            emptyLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            emptyView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            emptyLayout.addView(emptyView);
            emptyView.setVisibility(View.VISIBLE);
            // emptyView must not already have a parent, or addView throws IllegalStateException.
            // The frame goes into the container returned by getParentView, which needs the list to
            // have a parent.
            getParentView((ViewGroup) listview.getParent()).addView(emptyLayout);
            listview.setEmptyView(emptyLayout);
        } else {
            // Later calls assume the registered empty view is the FrameLayout created above.
            // Replacing its child keeps a single frame in the hierarchy instead of adding another.
            FrameLayout emptyLayout = (FrameLayout) listview.getEmptyView();
            emptyLayout.removeAllViews();
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.addView(emptyView);
        }
    }

    private static ViewGroup getParentView(ViewGroup parent) {
        ViewGroup tempVg = parent;
        if (parent.getParent() != null && parent.getParent() instanceof ViewGroup) {
            tempVg = (ViewGroup) parent.getParent();
            // The result of this recursive call is not used. So the method returns the list
            // parent's own parent when that is a ViewGroup, and the list parent otherwise. For a
            // ListView inside A inside B, it returns B.
            getParentView(tempVg);
        }
        return tempVg;
    }

    /**
     * 获取自定义大小的文字图片
     *
     * @param context
     * @param text
     * @param width
     * @param height
     * @param textSize
     * @return
     */
    public static TextDrawable getDefaultDrawble(Context context, String text, int width, int height, int textSize) {
        TextDrawable mDefaultTxtDraw = TextDrawable.builder()
                .beginConfig()
                .height((int) context.getResources().getDimension(height))
                .width((int) context.getResources().getDimension(width))
                .fontSize((int) context.getResources().getDimension(textSize))
                .endConfig()
                .buildRound(StringUtil.getStringLastWord(text), context.getResources().getColor(R.color.base_color_blue));
        return mDefaultTxtDraw;
    }

    /**
     * 获取自定义颜色的圆形图标
     *
     * @param context
     * @param width
     * @param height
     * @return
     */
    public static TextDrawable getCircleDrawbleByColor(Context context, int width, int height, int color) {
        TextDrawable mDefaultTxtDraw = TextDrawable.builder()
                .beginConfig()
                .height((int) context.getResources().getDimension(height))
                .width((int) context.getResources().getDimension(width))
                .endConfig()
                .buildRound("", color);
        return mDefaultTxtDraw;
    }


}
