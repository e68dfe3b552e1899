/*
 * Holds the views of the process layout: a pager, a next button with its text, and a skip button
 * inside a root FrameLayout. The inflate overloads and ods6AN all end in bind, which checks each
 * child by hand.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.zallador.app_real.R;

/** View binding of layout activity_process (written by hand in the generated ViewBinding form). */
public final class ActivityProcessBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout nextButton;
    @NonNull
    public final TextView nextText;
    @NonNull
    public final TextView skipButton;
    @NonNull
    public final ViewPager2 viewPager;

    private ActivityProcessBinding(FrameLayout rootView, FrameLayout nextButton, TextView nextText, TextView skipButton, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.nextText = nextText;
        this.skipButton = skipButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProcessBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProcessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached in every case; attachToParent only decides whether the root is then
        // added to parent.
        View root = inflater.inflate(R.layout.activity_process, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The name the callers use for {@link #inflate(LayoutInflater)}. */
    @NonNull
    public static ActivityProcessBinding ods6AN(@NonNull LayoutInflater inflater) {
        return inflate(inflater);
    }

    @NonNull
    public static ActivityProcessBinding bind(@NonNull View rootView) {
        // Each lookup fails fast with a NullPointerException naming the missing id, so a layout
        // lacking any of these four views breaks at bind time rather than on first use.
        FrameLayout nextButton = rootView.findViewById(R.id.next_button);
        if (nextButton == null) throw new NullPointerException("Missing required view with ID: next_button");
        TextView nextText = rootView.findViewById(R.id.next_text);
        if (nextText == null) throw new NullPointerException("Missing required view with ID: next_text");
        TextView skipButton = rootView.findViewById(R.id.skip_button);
        if (skipButton == null) throw new NullPointerException("Missing required view with ID: skip_button");
        ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
        if (viewPager == null) throw new NullPointerException("Missing required view with ID: view_pager");
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        return new ActivityProcessBinding((FrameLayout) rootView, nextButton, nextText, skipButton, viewPager);
    }
}
