/*
 * Wraps one Glide RequestManager, chosen by the constructor from an Activity, FragmentActivity,
 * support Fragment or Context, and sends every display call through it. The lifecycle methods
 * forward host events so that requests pause, resume, clear and give back memory along with the
 * screen. Each displayImage overload loads a String URL, File, Uri or drawable resource. It adds
 * centerCrop or fitCenter according to ImageScale, plus optional placeholder, error or fallback
 * images, a pixel override and a transformation, then calls into() to start the load. Overloads
 * that take a width and height first write that size into the ImageView's layout params.
 */
package com.smart.smarthub.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;

@SuppressWarnings("unused")
public class ImageLoader {
    /**
     * Set once by a constructor and never reassigned; the object it was bound to decides which
     * lifecycle Glide ties the requests to.
     */
    private RequestManager requestManager;

    /**
     * Glide.with(activity) attaches the requests to this activity's lifecycle, so they pause and
     * clear along with it.
     */
    public ImageLoader(Activity activity)
    {
        requestManager = Glide.with(activity);
    }

    public ImageLoader(FragmentActivity fragmentActivity)
    {
        requestManager = Glide.with(fragmentActivity);
    }

    public ImageLoader(Fragment fragment)
    {
        requestManager = Glide.with(fragment);
    }

    /**
     * With an Activity context Glide delegates to the activity binding. With an application
     * context, requests follow the application's lifetime and are not paused automatically.
     */
    public ImageLoader(Context context)
    {
        requestManager = Glide.with(context);
    }

    /**
     * Maps the host's resume to RequestManager.onStart, which restarts the requests that onPause
     * paused.
     */
    public void onResume()
    {
        requestManager.onStart();
    }

    /**
     * Pauses in-flight requests while the host is not visible; onResume restarts them.
     */
    public void onPause()
    {
        requestManager.onStop();
    }

    /**
     * Cancels and clears the requests this manager tracks.
     */
    public void onDestroy()
    {
        requestManager.onDestroy();
    }

    public void onLowMemory()
    {
        requestManager.onLowMemory();
    }

    /**
     * level is an Android ComponentCallbacks2 trim level, passed straight through to Glide.
     */
    public void onTrimMemory(int level)
    {
        requestManager.onTrimMemory(level);
    }

    public void displayImage(String url, ImageView imageView)
    {
        requestManager.load(url).centerCrop().into(imageView);
    }

    /**
     * When skipCache is true, only Glide's memory cache is bypassed; the disk cache configured in
     * GlideModule is still read and written.
     */
    public void displayImage(String url, ImageView imageView, boolean skipCache)
    {
        requestManager.load(url).skipMemoryCache(skipCache).centerCrop().into(imageView);
    }

    /**
     * The view must already have layout params, otherwise getLayoutParams returns null and the
     * assignment throws NullPointerException. The same size is used for the view's params and for
     * Glide's decode size. For example, 300 and 200 give a 300x200 center-cropped bitmap for a
     * 300x200 slot.
     */
    public void displayImage(String url, ImageView imageView, int width, int height)
    {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;




        requestManager.load(url).override(width, height).centerCrop().into(imageView);
    }

    public void displayImage(String url, ImageView imageView, int width, int height, boolean skipCache)
    {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;

        requestManager.load(url).override(width, height).skipMemoryCache(skipCache).centerCrop().into(imageView);
    }

    /**
     * The same drawable is shown while loading and again if the load fails.
     */
    public void displayImage(String url, ImageView imageView, @DrawableRes int defaultImage)
    {
        requestManager.load(url).centerCrop().placeholder(defaultImage).error(defaultImage).into(imageView);
    }

    public void displayImage(File imageFile, ImageView imageView,  @DrawableRes int defaultImage)
    {
        requestManager.load(imageFile).centerCrop().placeholder(defaultImage).error(defaultImage).into(imageView);
    }

    /**
     * dontAnimate drops the default cross-fade, so the override-sized image appears at once.
     */
    public void displayImage(File imageFile, ImageView imageView, int width, int height)
    {
        requestManager.load(imageFile).dontAnimate().override(width, height).centerCrop().into(imageView);
    }

    public void displayImage(Uri imageUri, ImageView imageView)
    {
        requestManager.load(imageUri).centerCrop().into(imageView);
    }

    public void displayImage(File imageFile, ImageView imageView)
    {
        requestManager.load(imageFile).centerCrop().into(imageView);
    }

    /**
     * A resource id as the model loads a drawable from the app's own resources rather than from
     * the network or disk.
     */
    public void displayImage(@DrawableRes int resourceId, ImageView imageView)
    {
        requestManager.load(resourceId).centerCrop().into(imageView);
    }


    /**
     * Glide builders change in place and return themselves, so the scale calls below affect
     * requestBuilder. NONE or null matches neither branch and adds no crop or fit.
     */
    public void displayImage(String url, ImageView imageView, ImageScale scale)
    {
        DrawableTypeRequest<String> request = requestManager.load(url);
        DrawableRequestBuilder<String> requestBuilder = request.crossFade();

        if (scale == ImageScale.CENTER_CROP)
        {
            requestBuilder.centerCrop();
        }
        else if (scale == ImageScale.FIT_CENTER)
        {
            requestBuilder.fitCenter();
        }

        requestBuilder.into(imageView);
    }

    public void displayImage(File imageFile, ImageView imageView, ImageScale scale)
    {
        DrawableTypeRequest<File> request = requestManager.load(imageFile);
        DrawableRequestBuilder<File> requestBuilder = request.crossFade();

        if (scale == ImageScale.CENTER_CROP)
        {
            requestBuilder.centerCrop();
        }
        else if (scale == ImageScale.FIT_CENTER)
        {
            requestBuilder.fitCenter();
        }

        requestBuilder.into(imageView);
    }

    /**
     * The crop or fit is applied to the width x height target. For example, FIT_CENTER with
     * 400x400 scales an 800x600 image to 400x300.
     */
    public void displayImage(String url, ImageView imageView, int width, int height, ImageScale scale)
    {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;

        DrawableTypeRequest<String> request = requestManager.load(url);
        DrawableRequestBuilder<String> requestBuilder = request.crossFade();

        if (scale == ImageScale.CENTER_CROP)
        {
            requestBuilder.centerCrop();
        }
        else if (scale == ImageScale.FIT_CENTER)
        {
            requestBuilder.fitCenter();
        }

        requestBuilder.override(width, height).into(imageView);
    }

    /**
     * Delegates with a null transformation, which the target overload skips.
     */
    public void displayImage(String url, ImageView imageView, @DrawableRes int defaultImage, ImageScale scale, int width, int height)
    {
        displayImage(url, imageView, defaultImage, scale, width, height, null);
    }

    /**
     * Placeholder and error share defaultImage. The transformation, if given, is added after the
     * scale choice and before the size override.
     */
    public void displayImage(String url, ImageView imageView, @DrawableRes int defaultImage, ImageScale scale, int width, int height, BitmapTransformation transformation)
    {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        DrawableTypeRequest<String> request = requestManager.load(url);
        DrawableRequestBuilder<String> requestBuilder = request.crossFade().error(defaultImage).placeholder(defaultImage);

        if (scale == ImageScale.CENTER_CROP)
        {
            requestBuilder.centerCrop();
        }
        else if (scale == ImageScale.FIT_CENTER)
        {
            requestBuilder.fitCenter();
        }

        // A null transformation leaves only the scale choice in effect.
        if (transformation != null)
        {
            requestBuilder.transform(transformation);
        }

        requestBuilder.override(width, height).into(imageView);
    }

    public void displayImage(String url, ImageView imageView, @DrawableRes int defaultImage, ImageScale scale, BitmapTransformation transformation)
    {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        DrawableTypeRequest<String> request = requestManager.load(url);
        DrawableRequestBuilder<String> requestBuilder = request.crossFade().error(defaultImage).placeholder(defaultImage);

        if (scale == ImageScale.CENTER_CROP)
        {
            requestBuilder.centerCrop();
        }
        else if (scale == ImageScale.FIT_CENTER)
        {
            requestBuilder.fitCenter();
        }

        if (transformation != null)
        {
            requestBuilder.transform(transformation);
        }

        // Only positive layout sizes become an override. MATCH_PARENT (-1), WRAP_CONTENT (-2) or 0
        // fall through to a plain into(), where Glide waits for the view to be measured; for
        // example, 200 by -2 takes the else branch.
        if (params.width > 0 && params.height > 0)
        {
            requestBuilder.override(params.width, params.height);
            requestBuilder.into(imageView);
        }
        else
        {
            requestBuilder.into(imageView);
        }
    }

    /**
     * Mirrors the URL overload above with a File model; the layout params are only read here,
     * never written.
     */
    public void displayImage(File imageFile, ImageView imageView, @DrawableRes int defaultImage, ImageScale scale, BitmapTransformation transformation)
    {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        DrawableTypeRequest<File> request = requestManager.load(imageFile);
        DrawableRequestBuilder<File> requestBuilder = request.crossFade().error(defaultImage).placeholder(defaultImage);

        if (scale == ImageScale.CENTER_CROP)
        {
            requestBuilder.centerCrop();
        }
        else if (scale == ImageScale.FIT_CENTER)
        {
            requestBuilder.fitCenter();
        }

        if (transformation != null)
        {
            requestBuilder.transform(transformation);
        }

        if (params.width > 0 && params.height > 0)
        {
            requestBuilder.override(params.width, params.height);
            requestBuilder.into(imageView);
        }
        else
        {
            requestBuilder.into(imageView);
        }
    }

    /**
     * error covers a failed load and fallback covers a null url. No placeholder is set, so the
     * view shows nothing while loading.
     */
    public void displayImage(String url, ImageView imageView, @DrawableRes int defaultImage, ImageScale scale)
    {
        DrawableTypeRequest<String> request = requestManager.load(url);
        DrawableRequestBuilder<String> requestBuilder = request.error(defaultImage).fallback(defaultImage).crossFade();

        if (scale == ImageScale.CENTER_CROP)
        {
            requestBuilder.centerCrop();
        }
        else if (scale == ImageScale.FIT_CENTER)
        {
            requestBuilder.fitCenter();
        }

        requestBuilder.into(imageView);
    }

    /**
     * The same Drawable instance serves as both the error and the fallback image.
     */
    public void displayImage(String url, ImageView imageView, Drawable defaultImage, ImageScale scale)
    {
        DrawableTypeRequest<String> request = requestManager.load(url);
        DrawableRequestBuilder<String> requestBuilder = request.error(defaultImage).fallback(defaultImage).crossFade();

        if (scale == ImageScale.CENTER_CROP)
        {
            requestBuilder.centerCrop();
        }
        else if (scale == ImageScale.FIT_CENTER)
        {
            requestBuilder.fitCenter();
        }

        requestBuilder.into(imageView);
    }

    public void displayImage(File imageFile, ImageView imageView, Drawable defaultImage, ImageScale scale)
    {
        DrawableTypeRequest<File> request = requestManager.load(imageFile);
        DrawableRequestBuilder<File> requestBuilder = request.error(defaultImage).fallback(defaultImage).crossFade();

        if (scale == ImageScale.CENTER_CROP)
        {
            requestBuilder.centerCrop();
        }
        else if (scale == ImageScale.FIT_CENTER)
        {
            requestBuilder.fitCenter();
        }

        requestBuilder.into(imageView);
    }

    public void displayImage(File imageFile, ImageView imageView, @DrawableRes int defaultImage, ImageScale scale)
    {
        DrawableTypeRequest<File> request = requestManager.load(imageFile);
        DrawableRequestBuilder<File> requestBuilder = request.error(defaultImage).fallback(defaultImage).crossFade();

        if (scale == ImageScale.CENTER_CROP)
        {
            requestBuilder.centerCrop();
        }
        else if (scale == ImageScale.FIT_CENTER)
        {
            requestBuilder.fitCenter();
        }

        requestBuilder.into(imageView);
    }

    /**
     * Exposes the shared manager for requests these overloads cannot express; such requests follow
     * the same forwarded lifecycle calls.
     */
    public RequestManager getRequestManager()
    {
        return requestManager;
    }
}
