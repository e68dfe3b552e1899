/*
 * Binds the task main fragment layout to a TaskMainFragment. Its url, method and params
 * observables go to a custom WebView, and show0_1 sets a text view's visibility. The fragment
 * itself becomes the web view's JS and data listener and the image view's click target.
 * setFragment and changes to the four observables set bits in mDirtyFlags and schedule a rebind.
 * executeBindings reads and clears the bits and applies only the matching updates; a full rebind
 * also runs TaskMainFragment.anim on the image view.
 */
package com.jalrabex.task.databinding;

import binding.BindVariables;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.jalrabex.task.R;
import com.tortazo.databinding.BindData;

public class TaskFragmentMainBindingImpl extends TaskFragmentMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ad_group sits at index 4, after the four tagged views at 0 to 3, so mapBindings is asked
        // for five slots.
        sViewsWithIds.put(R.id.ad_group, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final com.tortazo.databinding.widget.WebView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public TaskFragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TaskFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots: url 0, method 1, params 2, show0_1 3.
        super(bindingComponent, root, 4
            , (FrameLayout) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.tortazo.databinding.widget.WebView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first full bind replaces the all-ones initializer with 0x20, the bit that every mask
        // includes and that alone triggers the anim call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops other pending bits, but 0x20 alone still makes every block in
                // executeBindings run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the fragment variable is accepted; other ids return false, and a value of another
        // type fails the cast.
        if (BindVariables.fragment == variableId) {
            setFragment((com.jalrabex.task.ui.fragments.TaskMainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.jalrabex.task.ui.fragments.TaskMainFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x10 rereads all four fields and reattaches the web view listeners and the click
            // binding. It does not rerun anim, whose mask is 0x20 only.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindVariables.fragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 must match the order of the updateRegistration calls in executeBindings;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentUrl((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentMethod((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentParams((ObservableField<java.util.List<java.lang.String>>) object, fieldId);
            case 3 :
                return onChangeFragmentShow01((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentUrl(ObservableField<java.lang.String> FragmentUrl, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMethod(ObservableField<java.lang.String> FragmentMethod, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The observable wraps the list as a whole, so only a new list set into it raises the _all
     * notification that marks bit 0x4.
     */
    private boolean onChangeFragmentParams(ObservableField<java.util.List<java.lang.String>> FragmentParams, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentShow01(ObservableInt FragmentShow01, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps any change that arrives during
            // this pass for the next one.
            mDirtyFlags = 0;
        }
        com.jalrabex.task.ui.fragments.TaskMainFragment fragment = mFragment;
        String fragmentUrlGet = null;
        String fragmentMethodGet = null;
        java.util.List<String> fragmentParamsGet = null;
        int fragmentShow01Get = 0;
        // 0x31 is the url bit 0x1 plus the fragment bit 0x10 plus the full-rebind bit 0x20. For
        // example, a method change (0x2) matches only 0x32, so setUrl is not called again.
        if ((dirtyFlags & 0x31L) != 0) {
            ObservableField<java.lang.String> fragmentUrl = fragment != null ? fragment.url : null;
            // With a null fragment, slot 0 is registered with null so the old field stops
            // reporting, and setUrl receives null.
            updateRegistration(0, fragmentUrl);
            if (fragmentUrl != null) {
                fragmentUrlGet = fragmentUrl.get();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ObservableField<java.lang.String> fragmentMethod = fragment != null ? fragment.method : null;
            updateRegistration(1, fragmentMethod);
            if (fragmentMethod != null) {
                fragmentMethodGet = fragmentMethod.get();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableField<java.util.List<java.lang.String>> fragmentParams = fragment != null ? fragment.params : null;
            updateRegistration(2, fragmentParams);
            if (fragmentParams != null) {
                fragmentParamsGet = fragmentParams.get();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // When the fragment or show0_1 is null, the value stays 0, which is View.VISIBLE; the
            // int is passed to setVisibility as is.
            ObservableInt fragmentShow01 = fragment != null ? fragment.show0_1 : null;
            updateRegistration(3, fragmentShow01);
            if (fragmentShow01 != null) {
                fragmentShow01Get = fragmentShow01.get();
            }
        }
        // These run only when the fragment is replaced (0x10) or on a full rebind (0x20). A null
        // fragment is handed on as the listeners and click target.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView1.setJsListener(fragment);
            this.mboundView1.setDataListener(fragment);
            BindData.bindClick(this.mboundView2, fragment, 0);
        }
        // Apart from the field initializer, 0x20 is set only by invalidateAll, including the call
        // in the constructor. anim therefore runs on the first bind and on each full invalidation,
        // not when the fragment is replaced.
        if ((dirtyFlags & 0x20L) != 0) {
            com.jalrabex.task.ui.fragments.TaskMainFragment.anim(this.mboundView2, 1);
        }
        // url, method and params each go to the web view under their own bit, so changing one does
        // not resend the others.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView1.setUrl(fragmentUrlGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView1.setMethod(fragmentMethodGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView1.setParams(fragmentParamsGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView3.setVisibility(fragmentShow01Get);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.url
        flag 1 (0x2L): fragment.method
        flag 2 (0x4L): fragment.params
        flag 3 (0x8L): fragment.show0_1
        flag 4 (0x10L): fragment
        flag 5 (0x20L): null
    flag mapping end*/
}
