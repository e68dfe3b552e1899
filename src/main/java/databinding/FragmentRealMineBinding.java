/*
 * Binds the fragment_real_mine layout, a ScrollView holding eleven views: an avatar image, a
 * LinearLayout named llContract and nine TextViews. Both inflate overloads end in bind. bind
 * requires every one of those ids and builds the binding in one step. Because the constructor is
 * private and only bind calls it, a binding never exists with a missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zallador.app_real.R;

/** View binding of layout fragment_real_mine (written by hand in the generated ViewBinding form). */
public final class FragmentRealMineBinding implements ViewBinding {
    /**
     * The ScrollView root, cast in bind. A layout whose root is another type fails there with a
     * ClassCastException, after all lookups have passed.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final ImageView ivRealAvatar;
    @NonNull
    public final LinearLayout llContract;
    @NonNull
    public final TextView tvExpireTime;
    @NonNull
    public final TextView tvOpenVip;
    @NonNull
    public final TextView tvRealAbout;
    @NonNull
    public final TextView tvRealContactUs;
    @NonNull
    public final TextView tvRealOrder;
    @NonNull
    public final TextView tvRealPolicy;
    @NonNull
    public final TextView tvRealRefund;
    @NonNull
    public final TextView tvRealServiceTerms;
    @NonNull
    public final TextView tvUserName;

    /**
     * Takes the views in the same order bind finds them. The arguments are positional and nine
     * share the TextView type, so swapping two of them compiles but wires the wrong labels.
     */
    private FragmentRealMineBinding(ScrollView rootView, ImageView ivRealAvatar, LinearLayout llContract, TextView tvExpireTime, TextView tvOpenVip, TextView tvRealAbout, TextView tvRealContactUs, TextView tvRealOrder, TextView tvRealPolicy, TextView tvRealRefund, TextView tvRealServiceTerms, TextView tvUserName) {
        this.rootView = rootView;
        this.ivRealAvatar = ivRealAvatar;
        this.llContract = llContract;
        this.tvExpireTime = tvExpireTime;
        this.tvOpenVip = tvOpenVip;
        this.tvRealAbout = tvRealAbout;
        this.tvRealContactUs = tvRealContactUs;
        this.tvRealOrder = tvRealOrder;
        this.tvRealPolicy = tvRealPolicy;
        this.tvRealRefund = tvRealRefund;
        this.tvRealServiceTerms = tvRealServiceTerms;
        this.tvUserName = tvUserName;
    }

    /**
     * Returns the same ScrollView for the binding's whole life, as every field is final.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRealMineBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's layout params are not resolved against any
        // container and the caller must attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRealMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching returns the layout root for bind and lets the
        // inflater build layout params from the parent. attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.fragment_real_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRealMineBinding bind(@NonNull View rootView) {
        // Lookups run top to bottom and stop at the first missing id. A layout lacking both
        // tv_open_vip and tv_real_about throws naming tv_open_vip, and no partial binding is
        // returned.
        ImageView ivRealAvatar = rootView.findViewById(R.id.iv_real_avatar);
        if (ivRealAvatar == null) throw new NullPointerException("Missing required view with ID: iv_real_avatar");
        LinearLayout llContract = rootView.findViewById(R.id.ll_contract);
        if (llContract == null) throw new NullPointerException("Missing required view with ID: ll_contract");
        TextView tvExpireTime = rootView.findViewById(R.id.tv_expire_time);
        if (tvExpireTime == null) throw new NullPointerException("Missing required view with ID: tv_expire_time");
        TextView tvOpenVip = rootView.findViewById(R.id.tv_open_vip);
        if (tvOpenVip == null) throw new NullPointerException("Missing required view with ID: tv_open_vip");
        TextView tvRealAbout = rootView.findViewById(R.id.tv_real_about);
        if (tvRealAbout == null) throw new NullPointerException("Missing required view with ID: tv_real_about");
        TextView tvRealContactUs = rootView.findViewById(R.id.tv_real_contact_us);
        if (tvRealContactUs == null) throw new NullPointerException("Missing required view with ID: tv_real_contact_us");
        TextView tvRealOrder = rootView.findViewById(R.id.tv_real_order);
        if (tvRealOrder == null) throw new NullPointerException("Missing required view with ID: tv_real_order");
        TextView tvRealPolicy = rootView.findViewById(R.id.tv_real_policy);
        if (tvRealPolicy == null) throw new NullPointerException("Missing required view with ID: tv_real_policy");
        TextView tvRealRefund = rootView.findViewById(R.id.tv_real_refund);
        if (tvRealRefund == null) throw new NullPointerException("Missing required view with ID: tv_real_refund");
        TextView tvRealServiceTerms = rootView.findViewById(R.id.tv_real_service_terms);
        if (tvRealServiceTerms == null) throw new NullPointerException("Missing required view with ID: tv_real_service_terms");
        TextView tvUserName = rootView.findViewById(R.id.tv_user_name);
        if (tvUserName == null) throw new NullPointerException("Missing required view with ID: tv_user_name");
        // Reached only once all eleven views are found.
        return new FragmentRealMineBinding((ScrollView) rootView, ivRealAvatar, llContract, tvExpireTime, tvOpenVip, tvRealAbout, tvRealContactUs, tvRealOrder, tvRealPolicy, tvRealRefund, tvRealServiceTerms, tvUserName);
    }
}
