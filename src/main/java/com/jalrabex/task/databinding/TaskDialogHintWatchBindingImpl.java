/*
 * Binds a HintWatchVideoDialog to a layout made of a root and two text views, both passed to
 * BindData.bindClick with the dialog and the indices 0 and 1. setDialog sets bit 0x1 and
 * invalidateAll sets bit 0x2. requestRebind leads to executeBindings, which swaps the flags to
 * zero under the lock and rebinds when either bit was set. No observables are watched, so
 * onFieldChange has nothing to handle.
 */
package com.jalrabex.task.databinding;

import binding.BindVariables;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrabex.task.R;
import com.tortazo.databinding.BindData;

public class TaskDialogHintWatchBindingImpl extends TaskDialogHintWatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public TaskDialogHintWatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // All three views are found by binding tag, so no id map is needed and the array has 3
        // entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TaskDialogHintWatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, so the initial all-ones value gives way
                // to just the invalidate bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the dirty flags count here, as this layout has no included child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindVariables.dialog == variableId) {
            setDialog((com.jalrabex.task.ui.dialogs.HintWatchVideoDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.jalrabex.task.ui.dialogs.HintWatchVideoDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses, so a change made while a
            // pass runs is not lost; it shows up in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindVariables.dialog);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrabex.task.ui.dialogs.HintWatchVideoDialog dialog = mDialog;
        if ((dirtyFlags & 0x3L) != 0) {
            BindData.bindClick(this.mboundView1, dialog, 0);
            BindData.bindClick(this.mboundView2, dialog, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
