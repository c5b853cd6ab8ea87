/*
 * Glide wrappers that load a URL into an ImageView using one resource as placeholder, error and
 * fallback image. Public methods return early on a null view, build RequestOptions, and funnel
 * into loadImage, which drops the request when the context is null or is an Activity that is
 * finishing or destroyed.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public abstract class    ImageLoader
{
    /**
     * Private sink for all public loaders; Glide.with ties the request to the given context's
     * lifecycle.
     */
    private static void loadImage(Context context  , String         url     ,
                                  RequestOptions options , ImageView      image) {
        if (isInvalidContext(context)) {
            return;
        }
        Glide.with(context).load(url).apply(options).into(image);
    }

    /**
     * Non-Activity contexts, such as an Application, count as valid whenever they are non-null.
     */
    public static boolean isInvalidContext(Context    context     ) {
        if (context == null) return true;
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()
                    || ((Activity) context).isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public static void  displayImage(Context    inContext   , String    url             , ImageView image,
                                     int        resFailOrLoadingId) {
        displayImageWithFade(inContext, url, image, resFailOrLoadingId, true);
    }

    public static void  displayImageWithFade(Context inContext, String url, ImageView image,
                                        int resFailOrLoadingId, boolean fade) {
        if (image == null) {
            return;
        }
        RequestOptions imageOptions = new RequestOptions();
        imageOptions.placeholder(resFailOrLoadingId);
        imageOptions.error(resFailOrLoadingId);
        // Glide shows the fallback when the url is null and the error image when the load fails.
        imageOptions.fallback(resFailOrLoadingId);
        loadImage(inContext, url ,imageOptions, image);
    }

    public static void displayImageDiskCached(Context inContext, String url, ImageView image,
                                        int resFailOrLoadingId) {
        if (image == null) {
            return;
        }
        RequestOptions imageOptions = new RequestOptions();
        imageOptions.placeholder(resFailOrLoadingId);
        imageOptions.error(resFailOrLoadingId);
        imageOptions.fallback(resFailOrLoadingId);
        // ALL caches both the fetched source data and the decoded, transformed result on disk.
        imageOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        loadImage(inContext, url, imageOptions, image);
    }
}
