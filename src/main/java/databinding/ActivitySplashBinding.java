/*
 * Binds the activity_splash layout, a FrameLayout with four views. It does so through a single
 * factory, ods6AN, which inflates the layout and looks the views up itself rather than through a
 * bind method or the shared Bindings helpers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zallador.newmirror.R;

/**
 * View binding of layout activity_splash: the splash ad container, the pay page's web view
 * container, the progress bar and its text. SplashActivity reaches the inflater by reflection.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Filled from id tv_progress, not from an id matching the field name.
     */
    @NonNull
    public final TextView agreementText;

    private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull FrameLayout webContainer, @NonNull ProgressBar progressBar,
            @NonNull TextView agreementText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.webContainer = webContainer;
        this.progressBar = progressBar;
        this.agreementText = agreementText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding ods6AN(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        // Field names don't follow the ids: splash_container fills adContainer, webview_container
        // fills webContainer and pb_progressbar fills progressBar.
        FrameLayout adContainer = root.findViewById(R.id.splash_container);
        FrameLayout webContainer = root.findViewById(R.id.webview_container);
        ProgressBar progressBar = root.findViewById(R.id.pb_progressbar);
        TextView agreementText = root.findViewById(R.id.tv_progress);
        // All four lookups run before one combined check, so the message only says that some view
        // is missing, not which. With only webview_container absent, it still reads the generic
        // text.
        if (adContainer == null || webContainer == null || progressBar == null || agreementText == null) {
            throw new NullPointerException("Missing required view in activity_splash");
        }
        return new ActivitySplashBinding((FrameLayout) root, adContainer, webContainer, progressBar,
                agreementText);
    }
}
