/*
 * Inflates the privacy banner and checks its two text views in one step. There is no separate
 * bind, so a binding for it only comes from inflate. The lookups use findViewById directly instead
 * of a helper.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zallador.app_real.R;

/**
 * View binding of layout privacy_banner: the personalised-ads text and its toggle.
 */
public final class PrivacyBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bannerText;

    @NonNull
    public final TextView adToggle;

    private PrivacyBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView bannerText,
            @NonNull TextView adToggle) {
        this.rootView = rootView;
        this.bannerText = bannerText;
        this.adToggle = adToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.privacy_banner, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Each lookup searches the inflated root and its descendants. A missing id gives null,
        // which leads to the exception below, and no binding is returned.
        TextView bannerText = root.findViewById(R.id.banner_text);
        TextView adToggle = root.findViewById(R.id.ad_toggle);
        if (bannerText == null || adToggle == null) {
            throw new NullPointerException("Missing required view in privacy_banner");
        }
        // The root must be a LinearLayout or this cast throws.
        return new PrivacyBannerBinding((LinearLayout) root, bannerText, adToggle);
    }
}
