/*
 * Holds typed references to the views of the activity_real_ai_painting layout: a title bar, a text
 * input with a count label, a style list, tip labels and a create button. Both inflate overloads
 * and ods6AN inflate the layout and hand the root to bind, which looks up every view by id and
 * builds the binding. bind can also wrap a root that was inflated elsewhere. Every field is final
 * and set once in the private constructor, so a binding never changes which views it points to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zallador.app_real.R;
import com.zallador.common.ui.base.RealTopTitleBar;

/** View binding of layout activity_real_ai_painting (written by hand in the generated ViewBinding form). */
public final class ActivityRealAiPaintingBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot. bind casts it to LinearLayout, so a layout with
     * a different root type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnCreate;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final RecyclerView rvStyle;
    @NonNull
    public final RealTopTitleBar titleBar;
    @NonNull
    public final TextView tvChangeTip;
    @NonNull
    public final TextView tvInputCount;
    @NonNull
    public final TextView tvTip;

    private ActivityRealAiPaintingBinding(LinearLayout rootView, TextView btnCreate, EditText etInput, RecyclerView rvStyle, RealTopTitleBar titleBar, TextView tvChangeTip, TextView tvInputCount, TextView tvTip) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.etInput = etInput;
        this.rvStyle = rvStyle;
        this.titleBar = titleBar;
        this.tvChangeTip = tvChangeTip;
        this.tvInputCount = tvInputCount;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealAiPaintingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must attach the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealAiPaintingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by addView below, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_real_ai_painting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The name the callers use for {@link #inflate(LayoutInflater)}. */
    @NonNull
    public static ActivityRealAiPaintingBinding ods6AN(@NonNull LayoutInflater inflater) {
        return inflate(inflater);
    }

    @NonNull
    public static ActivityRealAiPaintingBinding bind(@NonNull View rootView) {
        // Each id is looked up in the root's subtree in turn, and the first one missing throws.
        // With both et_input and tv_tip absent, the message names et_input.
        TextView btnCreate = rootView.findViewById(R.id.btn_create);
        if (btnCreate == null) throw new NullPointerException("Missing required view with ID: btn_create");
        EditText etInput = rootView.findViewById(R.id.et_input);
        if (etInput == null) throw new NullPointerException("Missing required view with ID: et_input");
        RecyclerView rvStyle = rootView.findViewById(R.id.rv_style);
        if (rvStyle == null) throw new NullPointerException("Missing required view with ID: rv_style");
        RealTopTitleBar titleBar = rootView.findViewById(R.id.title_bar);
        if (titleBar == null) throw new NullPointerException("Missing required view with ID: title_bar");
        TextView tvChangeTip = rootView.findViewById(R.id.tv_change_tip);
        if (tvChangeTip == null) throw new NullPointerException("Missing required view with ID: tv_change_tip");
        TextView tvInputCount = rootView.findViewById(R.id.tv_input_count);
        if (tvInputCount == null) throw new NullPointerException("Missing required view with ID: tv_input_count");
        TextView tvTip = rootView.findViewById(R.id.tv_tip);
        if (tvTip == null) throw new NullPointerException("Missing required view with ID: tv_tip");
        return new ActivityRealAiPaintingBinding((LinearLayout) rootView, btnCreate, etInput, rvStyle, titleBar, tvChangeTip, tvInputCount, tvTip);
    }
}
