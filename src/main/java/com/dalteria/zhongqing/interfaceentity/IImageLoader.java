/*
 * Contract for loading an image into an ImageView from a resource id, a URL string or a file. The
 * placeholder and error images are given either as resource ids or as drawables. The two
 * loadImage2Circle variants take only a URL and, in GlideImageLoader, add a GlideCircleTransform.
 */
package com.dalteria.zhongqing.interfaceentity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

/**
 * @描述 图片加载外部接口以及实现接口 Glide
 */
public interface IImageLoader {

    void loadImage(Context context, int resId, int default_img, int error_img, ImageView imageView);

    void loadImage(Context context, String url, int default_img, int error_img, ImageView imageView);

    void loadImage(Context context, int resId, Drawable default_img, Drawable error_img, ImageView imageView);
    void loadImage(Context context, File file, Drawable default_img, Drawable error_img, ImageView imageView);

    void loadImage(Context context, String url, Drawable default_img, Drawable error_img, ImageView imageView);
    void loadImage2Circle(Context context, String url, Drawable default_img, Drawable error_img, ImageView imageView);
    void loadImage2Circle(Context context, String url, int default_img, int error_img, ImageView imageView);
}
