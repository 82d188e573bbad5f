/*
 * Builds Universal Image Loader DisplayImageOptions presets and hands out the application's shared
 * ImageLoader. Every preset decodes to RGB_565, honours EXIF orientation and resets the target
 * view before loading. The presets differ in their placeholder drawables, scale type, caching and
 * whether corners are rounded. Each call builds a new options object, so a caller may keep one or
 * build another.
 */
package com.jh.smdk.common.utils;

import android.graphics.Bitmap;

import com.jh.smdk.R;
import com.jh.smdk.base.MasterApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class MyImageLoaderUtils {

    /**
     * Delegates to MasterApplication, so the loader's configuration and caches are whatever that
     * class set up; no loader is created here.
     */
    public static ImageLoader getImageLoader() {

        return MasterApplication.getImageLoader();
    }

    /**
     * Default preset that uses the app's own placeholder drawables for loading, empty URI and
     * failure, with memory and disc caching. ImageScaleType.EXACTLY decodes to the view's exact
     * target size, unlike the power-of-two subsampling that the other presets use.
     */
    public static DisplayImageOptions getOptions() {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.icon_image_found) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.icon_image_error) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .considerExifParams(true).resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.icon_image_loader)
                .build();

        return options;

    }

    /**
     * One drawable id serves as the loading, empty-URI and failure placeholder. The Integer is
     * unboxed for the builder's int setters, so passing null throws NullPointerException before
     * any options are built.
     */
    public static DisplayImageOptions getOptions(Integer imgEmpty) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(imgEmpty) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(imgEmpty) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .showImageOnLoading(imgEmpty)
                .build();

        return options;

    }

    /**
     * Uses the same caching and IN_SAMPLE_POWER_OF_2 scaling as the single-id preset, but with
     * separate placeholders. For example, getOptions(a, b, c) shows c while loading, a for an
     * empty URI, and b after a failed load or decode.
     */
    public static DisplayImageOptions getOptions(Integer imgEmpty, Integer imgFail,
            Integer imgLoading) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(imgEmpty) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(imgFail) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .showImageOnLoading(imgLoading)
                .build();

        return options;

    }

    /**
     * Matches the three-id preset except that cacheOnDisc and cacheInMemory are never set, so both
     * stay at the builder's defaults and caching depends on the library rather than on this class.
     */
    public static DisplayImageOptions getOptionsNotCache(Integer imgEmpty, Integer imgFail,
            Integer imgLoading) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(imgEmpty) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(imgFail) // 设置图片加载或解码过程中发生错误显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .showImageOnLoading(imgLoading)
                .build();

        return options;

    }

    /**
     * Adds a RoundedBitmapDisplayer whose argument is the corner radius in pixels, so a larger
     * value rounds the corners more. All other settings match the three-id preset.
     */
    public static DisplayImageOptions getOptions(Integer imgEmpty, Integer imgFail,
            Integer imgLoading, int circular) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(imgEmpty) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(imgFail) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .displayer(new RoundedBitmapDisplayer(circular))
                .showImageOnLoading(imgLoading)
                .build();

        return options;

    }

}
