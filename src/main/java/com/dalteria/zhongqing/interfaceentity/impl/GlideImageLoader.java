/*
 * Implements IImageLoader with Glide. Each method builds a request from the context, sets the
 * placeholder shown while loading and the error image, and targets the given ImageView. Every
 * method except the first checks its source first. An empty URL, a zero resource id or a null file
 * is replaced by the fixed string urlisnull, so the request still runs and the view still gets the
 * placeholder and error settings instead of being skipped.
 */
package com.dalteria.zhongqing.interfaceentity.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalteria.zhongqing.interfaceentity.IImageLoader;
import com.dalteria.zhongqing.transformation.GlideCircleTransform;

import java.io.File;

/**
 * @描述 Glide加载图片的具体实现逻辑
 */
public class GlideImageLoader implements IImageLoader {

    @Override
    public void loadImage(Context context, int resId, int default_img, int error_img, ImageView imageView) {


        // Unlike the other overloads, this one makes no check, so a resId of 0 goes straight to
        // Glide.
        Glide.with(context).load(resId).placeholder(default_img).error(error_img).into(imageView);


    }

    @Override
    public void loadImage(Context context, String url, int default_img, int error_img, ImageView imageView) {
        if(!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).placeholder(default_img).error(error_img).into(imageView);
        } else {
            // TextUtils.isEmpty treats both null and an empty string as empty, so both take this
            // branch.
            Glide.with(context).load("urlisnull").placeholder(default_img).error(error_img).into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, int resId, Drawable default_img, Drawable error_img, ImageView imageView) {
        // Zero is never a valid resource id, so it is handled like a missing source.
        if(resId != 0) {
            Glide.with(context).load(resId).placeholder(default_img).error(error_img).into(imageView);
        } else {
            Glide.with(context).load("urlisnull").placeholder(default_img).error(error_img).into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, File file, Drawable default_img, Drawable error_img, ImageView imageView) {
        if(file != null) {
            Glide.with(context).load(file).placeholder(default_img).error(error_img).into(imageView);
        } else {
            Glide.with(context).load("urlisnull").placeholder(default_img).error(error_img).into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, String url, Drawable default_img, Drawable error_img, ImageView imageView) {
        if(!TextUtils.isEmpty(url)) {

            Glide.with(context).load(url).placeholder(default_img).error(error_img).into(imageView);
        } else {
            Glide.with(context).load("urlisnull").placeholder(default_img).error(error_img).into(imageView);
        }
    }

    @Override
    public void loadImage2Circle(Context context, String url, Drawable default_img, Drawable error_img, ImageView imageView) {
        if(!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).placeholder(default_img).error(error_img).transform(new GlideCircleTransform(context)).into(imageView);
        } else {
            // This fallback request carries no GlideCircleTransform, so its placeholder and error
            // drawables do not pass through the transform.
            Glide.with(context).load("urlisnull").placeholder(default_img).error(error_img).into(imageView);
        }
    }
    @Override
    public void loadImage2Circle(Context context, String url, int default_img, int error_img, ImageView imageView) {
        if(!TextUtils.isEmpty(url)) {
            // A new GlideCircleTransform is built from the context on every call and applied after
            // the placeholder and error settings.
            Glide.with(context).load(url).placeholder(default_img).error(error_img).transform(new GlideCircleTransform(context)).into(imageView);
        } else {
            Glide.with(context).load("urlisnull").placeholder(default_img).error(error_img).into(imageView);
        }
    }
}
