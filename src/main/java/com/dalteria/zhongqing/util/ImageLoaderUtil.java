/*
 * Gives the app a single entry point for image loading and forwards every loadImage and
 * loadImage2Circle call unchanged to a backing IImageLoader, here a GlideImageLoader. Callers go
 * through getInstance, so changing the backing loader in the constructor changes image loading
 * everywhere without touching any call site. No other state is kept: placeholders, fallbacks and
 * the circular crop are all handled by the backing loader.
 */
package com.dalteria.zhongqing.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dalteria.zhongqing.interfaceentity.IImageLoader;
import com.dalteria.zhongqing.interfaceentity.impl.GlideImageLoader;

import java.io.File;

public class ImageLoaderUtil implements IImageLoader {
    /**
     * Created on the first getInstance call and reused by every later one.
     */
    private static ImageLoaderUtil mInstance = null;
    private IImageLoader iImageLoader;

    //可扩展切换图片加载库
    private ImageLoaderUtil() {
        // Chooses the backing loader; every method below forwards to it, so this is the one place
        // to switch libraries.
        if (iImageLoader == null) {
            iImageLoader = new GlideImageLoader();
        }
    }

    public static ImageLoaderUtil getInstance() {
        // The first call builds the instance, and later calls return that same one.
        if (mInstance == null) {
            mInstance = new ImageLoaderUtil();
        }
        return mInstance;
    }

    @Override
    public void loadImage(Context context, int resId, int loading, int fallback, ImageView imageView) {
        // The overloads differ by source (resource id, path or File) and by whether placeholders
        // are resource ids or Drawables; each passes its arguments through as given.
        iImageLoader.loadImage(context, resId, loading, fallback, imageView);
    }

    @Override
    public void loadImage(Context context, String path, int loading, int fallback, ImageView imageView) {
        iImageLoader.loadImage(context, path, loading, fallback, imageView);
    }

    @Override
    public void loadImage(Context context, int resource, Drawable loading, Drawable fallback, ImageView imageView) {
        iImageLoader.loadImage(context, resource, loading, fallback, imageView);
    }

    @Override
    public void loadImage(Context context, File file, Drawable loading, Drawable fallback, ImageView imageView) {
        iImageLoader.loadImage(context, file, loading, fallback, imageView);
    }

    @Override
    public void loadImage(Context context, String path, Drawable loading, Drawable fallback, ImageView imageView) {
        iImageLoader.loadImage(context, path, loading, fallback, imageView);
    }

    @Override
    public void loadImage2Circle(Context context, String path, Drawable loading, Drawable fallback, ImageView imageView) {
        iImageLoader.loadImage2Circle(context, path, loading, fallback, imageView);
    }

    @Override
    public void loadImage2Circle(Context context, String path, int loading, int fallback, ImageView imageView) {
        iImageLoader.loadImage2Circle(context, path, loading, fallback, imageView);
    }
}
