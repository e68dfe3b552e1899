/*
 * Binds a web screen layout to a Web activity. The inner LinearLayout's visibility, the title
 * text, the image view's click binding, and the web view's client, URL and JS listener all come
 * from the activity's fields. Changes are recorded as bits in mDirtyFlags by setActivity, by
 * invalidateAll, and by onFieldChange when one of the four observed fields fires. executeBindings
 * later takes and clears those bits under the lock. It then re-reads only the observables whose
 * bits are set, moves its listeners onto them, and pushes the values into the views.
 */
package com.jalrabex.task.databinding;

import binding.BindVariables;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrabex.task.R;
import com.tortazo.databinding.BindData;

public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no include table and no id table, every bound view is found through its binding tag
        // rather than by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Slot 4 receives the URL, the WebViewClient and the JS listener.
     */
    @NonNull
    private final com.tortazo.databinding.widget.WebView mboundView4;

    public ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's tagged views into a five-slot array whose indices 0 to 4 match the
        // mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves four observable slots, ids 0 to 3, which match the updateRegistration ids and
        // the onFieldChange cases.
        super(bindingComponent, root, 4
            );
        // The tag only served to find the view, so it is cleared once the field holds it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.tortazo.databinding.widget.WebView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // With no activity yet, this first pass hides the inner LinearLayout, because showTitle
        // defaults to false, and sets a null title, URL and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate bit and lies in every mask used in executeBindings (0x31,
                // 0x32, 0x34, 0x38, 0x30), so every branch runs; plain assignment replaces any
                // pending bits, which that bit already covers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the activity variable id is accepted; any other id returns false and changes
        // nothing.
        if (BindVariables.activity == variableId) {
            setActivity((com.jalrabex.task.ui.activities.Web) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.jalrabex.task.ui.activities.Web Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x10 is also in every executeBindings mask, so a new activity refreshes every view
            // and moves all four listener registrations to its fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindVariables.activity);
        // This only schedules the pass, so the views update later rather than inside this call.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title, 1 show flag, 2 URL, 3 JS
        // listener; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityMyTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityShowTitle((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeActivityUrl((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeActivityJsListenerObservableField((ObservableField<com.tortazo.databinding.widget.WebView.JsListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityMyTitle(ObservableField<java.lang.String> ActivityMyTitle, int fieldId) {
        // Only the _all id, which these observable types send when set() is called, marks the bit
        // and asks for a rebind; other ids are ignored.
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityShowTitle(ObservableBoolean ActivityShowTitle, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityUrl(ObservableField<java.lang.String> ActivityUrl, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityJsListenerObservableField(ObservableField<com.tortazo.databinding.widget.WebView.JsListener> ActivityJsListenerObservableField, int fieldId) {
        // Bit 0x8 matches only the 0x38 branches, so a new listener value re-applies just
        // setJsListener.
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset under the same lock the writers use, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrabex.task.ui.activities.Web activity = mActivity;
        String activityMyTitleGet = null;
        boolean activityShowTitleGet = false;
        String activityUrlGet = null;
        com.tortazo.databinding.widget.WebView.JsListener activityJsListenerObservableFieldGet = null;
        // Mask 0x31 combines title bit 0x1, activity 0x10 and invalidate 0x20. For example,
        // myTitle.set alone gives 0x1, which matches only this branch and the setText branch,
        // leaving the URL and listener untouched.
        if ((dirtyFlags & 0x31L) != 0) {
            ObservableField<java.lang.String> activityMyTitle = activity != null ? activity.myTitle : null;
            // Moves slot 0's listener from the old observable to this one, or drops it when the
            // activity or field is null.
            updateRegistration(0, activityMyTitle);
            if (activityMyTitle != null) {
                activityMyTitleGet = activityMyTitle.get();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ObservableBoolean activityShowTitle = activity != null ? activity.showTitle : null;
            updateRegistration(1, activityShowTitle);
            if (activityShowTitle != null) {
                activityShowTitleGet = activityShowTitle.get();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableField<java.lang.String> activityUrl = activity != null ? activity.url : null;
            updateRegistration(2, activityUrl);
            if (activityUrl != null) {
                activityUrlGet = activityUrl.get();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ObservableField<com.tortazo.databinding.widget.WebView.JsListener> activityJsListenerObservableField = activity != null ? activity.jsListenerObservableField : null;
            updateRegistration(3, activityJsListenerObservableField);
            if (activityJsListenerObservableField != null) {
                activityJsListenerObservableFieldGet = activityJsListenerObservableField.get();
            }
        }
        // A null activity or showTitle field leaves activityShowTitleGet false, so the layout is
        // GONE rather than visible.
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView1.setVisibility(activityShowTitleGet ? View.VISIBLE : View.GONE);
        }
        // 0x30 holds no observable bit: only a new activity or invalidateAll re-runs the click
        // binding and the client assignment.
        if ((dirtyFlags & 0x30L) != 0) {
            BindData.bindClick(this.mboundView2, activity, 0);
            // With a null activity the web view keeps whatever client it already had.
            if (activity != null) {
                this.mboundView4.setWebViewClient(activity.webViewClient);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, activityMyTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Passes null when the activity, its url field or that field's value is null.
            this.mboundView4.setUrl(activityUrlGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView4.setJsListener(activityJsListenerObservableFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.myTitle
        flag 1 (0x2L): activity.showTitle
        flag 2 (0x4L): activity.url
        flag 3 (0x8L): activity.jsListenerObservableField
        flag 4 (0x10L): activity
        flag 5 (0x20L): null
    flag mapping end*/
}
