/*
 * An SVGAImageView that decodes SVGA animations and plays them once they are set. All instances
 * share one static SVGAParser, created from the application context by the first constructor or by
 * loadFromAssets. decodeFromURL records the requested address in pending and replays at once if
 * that address is already shown. ParseCompletion holds the view weakly and installs the result
 * only if it still matches pending; setImageDrawable then starts an SVGADrawable. loadFromAssets
 * passes the decoded drawable to an SvgaLoadListener, or null on error.
 */
package com.jalrabex.task.ui.widgets;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 加载并播放svga动画的控件
 */
public class SVGA extends SVGAImageView {

    /**
     * The last drawable set; onAttachedToWindow restarts the animation when it is non-null.
     */
    private Drawable drawable;
    /**
     * The address of the drawable now shown; it is set only when a URL parse succeeds.
     */
    public String url;
    /** The address of the latest decode asked for; an earlier parse that ends later is dropped. */
    private String pending;
    /**
     * Shared by all instances and by loadFromAssets; it is created only once, whichever of them
     * runs first.
     */
    private static SVGAParser parser;

    public SVGA(@NonNull Context context) throws MalformedURLException, NoSuchAlgorithmException {
        super(context);
        init(context);
    }

    public SVGA(@NonNull Context context, @Nullable AttributeSet attrs) throws MalformedURLException, NoSuchAlgorithmException {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (parser == null) {
            // Built from the application context, so the shared parser does not keep any single
            // view's context alive.
            parser = new SVGAParser(context.getApplicationContext());
            parser.init(context.getApplicationContext());
        }
    }

    public SVGA(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws MalformedURLException, NoSuchAlgorithmException {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 网络加载，地址未变时直接播放
     */
    @BindingAdapter("decodeFromURL")
    public static void decodeFromURL(SVGA imageView, String url) throws NoSuchAlgorithmException {
        // A null or empty address returns before pending changes, so a decode already in flight
        // can still land.
        if (TextUtils.isEmpty(url)) return;
        imageView.pending = url;
        // The same address as the one shown restarts the animation without decoding again.
        if (url.equals(imageView.url)) {
            imageView.startAnimation();
            return;
        }
        try {
            // Example of a stale result: a request for A, then one for B, sets pending to B, so if
            // A finishes later it is dropped. A malformed B still sets pending, and any earlier
            // decode is then dropped too.
            parser.decodeFromURL(new URL(url), new ParseCompletion(imageView, url), null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地加载 - assets文件
     *
     * @param context
     * @param url
     * @param listener
     */
    public static void loadFromAssets(Context context, String url, SvgaLoadListener listener) {
        if (parser == null) {
            parser = new SVGAParser(context.getApplicationContext());
            parser.init(context.getApplicationContext());
        }
        if (TextUtils.isEmpty(url)) return;
        parser.decodeFromAssets(url, new LoadCompletion(listener), new SVGAParser.PlayCallback() {
            @Override
            public void onPlay(@NonNull List<? extends File> files) {

            }
        });
    }

    public static class ParseCompletion implements SVGAParser.ParseCompletion {

        /**
         * Weak, so a decode still in flight does not keep the view alive; if the view is
         * collected, the result is dropped.
         */
        public WeakReference<SVGA> imageViewWeakReference;

        public String url;

        public ParseCompletion(SVGA imageView, String url) {
            imageViewWeakReference = new WeakReference<>(imageView);
            this.url = url;
        }

        @Override
        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
            SVGA imageView = imageViewWeakReference.get();
            if (imageView == null || !url.equals(imageView.pending)) return;
            imageView.url = url;
            imageView.setImageDrawable(new SVGADrawable(videoItem));
        }

        @Override
        public void onError() {
        }
    }

    @BindingAdapter("times")
    public static void setLoops(SVGA imageView, int i) {
        // A negative count is clamped, so -1 becomes 0.
        imageView.setLoops(i < 0 ? 0 : i);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (drawable != null)
            startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Stored after the superclass call so that onAttachedToWindow can restart playback.
        this.drawable = drawable;
        if (drawable instanceof SVGADrawable)
            startAnimation();
    }

    public static class LoadCompletion implements SVGAParser.ParseCompletion {

        /**
         * Weak, so the caller must keep its own reference to the listener, or the result is
         * dropped with no callback.
         */
        public WeakReference<SvgaLoadListener> reference;

        public LoadCompletion(SvgaLoadListener listener) {
            reference = new WeakReference<>(listener);
        }

        @Override
        public void onComplete(@NonNull SVGAVideoEntity videoItem) {
            SvgaLoadListener listener = reference.get();
            if (listener == null) return;
            listener.onLoad(new SVGADrawable(videoItem));
        }

        @Override
        public void onError() {
            SvgaLoadListener listener = reference.get();
            if (listener == null) return;
            // An error reaches the listener as a null drawable, so it must handle null.
            listener.onLoad(null);
        }

    }

    /**
     * svg 加载完成
     */
    public interface SvgaLoadListener {

        void onLoad(SVGADrawable drawable);

    }


}
