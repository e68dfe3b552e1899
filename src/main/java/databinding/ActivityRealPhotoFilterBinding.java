/*
 * Binds the activity_real_photo_filter layout: a title bar, the filter content image, a filter
 * list, a plain View named ivTab, three labels and a save button. ods6AN is the only factory. It
 * inflates with no parent, fetches every view through Bindings and passes them to the private
 * constructor in field order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zallador.app_real.R;
import com.zallador.common.ui.base.RealTopTitleBar;

/** Binding of layout activity_real_photo_filter. */
public final class ActivityRealPhotoFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RealTopTitleBar titleBar;

    @NonNull
    public final ImageView ivFilterContent;

    @NonNull
    public final RecyclerView rvFilter;

    /**
     * Typed only as View, so any view class in the layout satisfies it. Callers get no
     * view-specific methods without a cast.
     */
    @NonNull
    public final View ivTab;

    @NonNull
    public final TextView tvTimeTab;

    @NonNull
    public final TextView tvWoman;

    @NonNull
    public final TextView tvMan;

    @NonNull
    public final TextView tvSave;

    private ActivityRealPhotoFilterBinding(@NonNull LinearLayout rootView,
            @NonNull RealTopTitleBar titleBar, @NonNull ImageView ivFilterContent,
            @NonNull RecyclerView rvFilter, @NonNull View ivTab, @NonNull TextView tvTimeTab,
            @NonNull TextView tvWoman, @NonNull TextView tvMan, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ivFilterContent = ivFilterContent;
        this.rvFilter = rvFilter;
        this.ivTab = ivTab;
        this.tvTimeTab = tvTimeTab;
        this.tvWoman = tvWoman;
        this.tvMan = tvMan;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** The static inflater, under the name its callers look up. */
    @NonNull
    public static ActivityRealPhotoFilterBinding ods6AN(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_real_photo_filter, null, false);
        // Seven views come from Bindings.require, which searches below the root. tv_save instead
        // comes from Bindings.child, which checks only the root's direct children, so a deeper
        // view with the same id cannot be picked up first. Either helper throws a
        // NullPointerException naming the missing id.
        return new ActivityRealPhotoFilterBinding((LinearLayout) rootView,
                Bindings.require(rootView, R.id.title_bar),
                Bindings.require(rootView, R.id.iv_filter_content),
                Bindings.require(rootView, R.id.rv_filter),
                Bindings.require(rootView, R.id.iv_tab),
                Bindings.require(rootView, R.id.tv_time_tab),
                Bindings.require(rootView, R.id.tv_woman),
                Bindings.require(rootView, R.id.tv_man),
                Bindings.child(rootView, R.id.tv_save));
    }
}
