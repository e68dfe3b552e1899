/*
 * Binds layout fragment_real_home to typed fields: eight text views, six EasyImageView views and a
 * SelfNestedScrollView on a FrameLayout root. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks each view up by id in declaration order and throws a
 * NullPointerException naming the first one missing. The constructor only stores references, so
 * every field is non-null once an instance exists.
 */
package com.zallador.app_real.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.github.easyview.EasyImageView;
import com.zallador.app_real.R;
import com.zallador.common.ui.widgets.SelfNestedScrollView;

/** View binding of layout fragment_real_home (written by hand in the generated ViewBinding form). */
public final class FragmentRealHomeBinding implements ViewBinding {
    /**
     * The root of the inflated layout; bind casts the view it receives, so the layout must start
     * with a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Each text-view field maps to the id made of the same words in snake case; for example,
     * aiPaintingButton maps to ai_painting_button and cameraEntryButton to camera_entry_button.
     */
    @NonNull
    public final TextView aiPaintingButton;
    @NonNull
    public final TextView backgroundButton;
    @NonNull
    public final TextView cameraButton;
    @NonNull
    public final TextView cameraEntryButton;
    @NonNull
    public final TextView comicButton;
    @NonNull
    public final TextView designButton;
    @NonNull
    public final TextView faceSwapButton;
    /**
     * Found by id pay_entry and typed as a TextView, like the button fields above it.
     */
    @NonNull
    public final TextView payEntry;
    /**
     * The six fields animView1 to animView6 come from ids anim_view1 to anim_view6; this class
     * only finds and holds them.
     */
    @NonNull
    public final EasyImageView animView1;
    @NonNull
    public final EasyImageView animView2;
    @NonNull
    public final EasyImageView animView3;
    @NonNull
    public final EasyImageView animView4;
    @NonNull
    public final EasyImageView animView5;
    @NonNull
    public final EasyImageView animView6;
    /**
     * Found by id scroll_view; if the view with that id is not a SelfNestedScrollView, the
     * implicit cast in bind throws ClassCastException.
     */
    @NonNull
    public final SelfNestedScrollView scrollView;

    /**
     * Private, so instances come only from bind, which has already checked every argument.
     */
    private FragmentRealHomeBinding(FrameLayout rootView, TextView aiPaintingButton, TextView backgroundButton, TextView cameraButton, TextView cameraEntryButton, TextView comicButton, TextView designButton, TextView faceSwapButton, TextView payEntry, EasyImageView animView1, EasyImageView animView2, EasyImageView animView3, EasyImageView animView4, EasyImageView animView5, EasyImageView animView6, SelfNestedScrollView scrollView) {
        this.rootView = rootView;
        this.aiPaintingButton = aiPaintingButton;
        this.backgroundButton = backgroundButton;
        this.cameraButton = cameraButton;
        this.cameraEntryButton = cameraEntryButton;
        this.comicButton = comicButton;
        this.designButton = designButton;
        this.faceSwapButton = faceSwapButton;
        this.payEntry = payEntry;
        this.animView1 = animView1;
        this.animView2 = animView2;
        this.animView3 = animView3;
        this.animView4 = animView4;
        this.animView5 = animView5;
        this.animView6 = animView6;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRealHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // The parentless form, for callers that attach the root themselves, for example a fragment
        // returning it from onCreateView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRealHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params can be built; attaching is always
        // done by hand below, and with attachToParent true a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_real_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so the root is already in its parent when the fields are
        // filled.
        return bind(root);
    }

    @NonNull
    public static FragmentRealHomeBinding bind(@NonNull View rootView) {
        // Each lookup is checked at once, so a renamed or removed id fails here, on inflation,
        // instead of later on first use.
        TextView aiPaintingButton = rootView.findViewById(R.id.ai_painting_button);
        if (aiPaintingButton == null) throw new NullPointerException("Missing required view with ID: ai_painting_button");
        TextView backgroundButton = rootView.findViewById(R.id.background_button);
        if (backgroundButton == null) throw new NullPointerException("Missing required view with ID: background_button");
        TextView cameraButton = rootView.findViewById(R.id.camera_button);
        if (cameraButton == null) throw new NullPointerException("Missing required view with ID: camera_button");
        TextView cameraEntryButton = rootView.findViewById(R.id.camera_entry_button);
        if (cameraEntryButton == null) throw new NullPointerException("Missing required view with ID: camera_entry_button");
        TextView comicButton = rootView.findViewById(R.id.comic_button);
        if (comicButton == null) throw new NullPointerException("Missing required view with ID: comic_button");
        TextView designButton = rootView.findViewById(R.id.design_button);
        if (designButton == null) throw new NullPointerException("Missing required view with ID: design_button");
        TextView faceSwapButton = rootView.findViewById(R.id.face_swap_button);
        if (faceSwapButton == null) throw new NullPointerException("Missing required view with ID: face_swap_button");
        TextView payEntry = rootView.findViewById(R.id.pay_entry);
        if (payEntry == null) throw new NullPointerException("Missing required view with ID: pay_entry");
        EasyImageView animView1 = rootView.findViewById(R.id.anim_view1);
        if (animView1 == null) throw new NullPointerException("Missing required view with ID: anim_view1");
        EasyImageView animView2 = rootView.findViewById(R.id.anim_view2);
        if (animView2 == null) throw new NullPointerException("Missing required view with ID: anim_view2");
        EasyImageView animView3 = rootView.findViewById(R.id.anim_view3);
        if (animView3 == null) throw new NullPointerException("Missing required view with ID: anim_view3");
        EasyImageView animView4 = rootView.findViewById(R.id.anim_view4);
        if (animView4 == null) throw new NullPointerException("Missing required view with ID: anim_view4");
        EasyImageView animView5 = rootView.findViewById(R.id.anim_view5);
        if (animView5 == null) throw new NullPointerException("Missing required view with ID: anim_view5");
        EasyImageView animView6 = rootView.findViewById(R.id.anim_view6);
        if (animView6 == null) throw new NullPointerException("Missing required view with ID: anim_view6");
        // The last lookup: reaching it means all fourteen views above were found, so only
        // scroll_view is left to check.
        SelfNestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        if (scrollView == null) throw new NullPointerException("Missing required view with ID: scroll_view");
        // The argument order must match the constructor's parameters. The types catch most swaps,
        // but two of the eight TextViews, or two of the six EasyImageViews, could trade places
        // without a compile error.
        return new FragmentRealHomeBinding((FrameLayout) rootView, aiPaintingButton, backgroundButton, cameraButton, cameraEntryButton, comicButton, designButton, faceSwapButton, payEntry, animView1, animView2, animView3, animView4, animView5, animView6, scrollView);
    }
}
