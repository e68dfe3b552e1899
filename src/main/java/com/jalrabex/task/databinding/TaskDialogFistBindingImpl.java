/*
 * Binds a FistDialog to a layout with two text views: both go to BindData.bindClick with the
 * dialog, and the first view's visibility follows the dialog's visible ObservableInt. Dirty bits
 * are 0x1 for a change in visible, 0x2 for a new dialog and 0x4 for a full invalidate. Setters and
 * the change callback set these bits; executeBindings clears them under the lock and redoes only
 * the work the set bits call for. The watch on visible lives in listener slot 0, which is moved
 * each time the dialog is re-read.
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
import androidx.databinding.ObservableInt;

import com.jalrabex.task.R;
import com.tortazo.databinding.BindData;

public class TaskDialogFistBindingImpl extends TaskDialogFistBinding {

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

    public TaskDialogFistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TaskDialogFistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for watching dialog.visible.
        super(bindingComponent, root, 1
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
                // Only the invalidate bit is set, so the first pass runs every block in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        if (BindVariables.dialog == variableId) {
            setDialog((com.jalrabex.task.ui.dialogs.FistDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.jalrabex.task.ui.dialogs.FistDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindVariables.dialog);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot is ignored.
                return onChangeDialogVisible((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogVisible(ObservableInt DialogVisible, int fieldId) {
        // Only a change reported as BindVariables._all marks bit 0x1; returning true lets the base
        // class request a rebind.
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        com.jalrabex.task.ui.dialogs.FistDialog dialog = mDialog;
        int dialogVisibleGet = 0;
        if ((dirtyFlags & 0x7L) != 0) {
            // A null dialog yields a null observable, and registering null drops any watch on the
            // previous dialog's field.
            ObservableInt dialogVisible = dialog != null ? dialog.visible : null;
            updateRegistration(0, dialogVisible);
            // When either the dialog or its field is null, dialogVisibleGet stays 0, which is
            // View.VISIBLE, so the view is shown.
            if (dialogVisible != null) {
                dialogVisibleGet = dialogVisible.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility(dialogVisibleGet);
        }
        // Mask 0x6 leaves out bit 0x1. For a visible change alone, flags 0x1 & 0x6 = 0, so the
        // click bindings are not redone.
        if ((dirtyFlags & 0x6L) != 0) {
            BindData.bindClick(this.mboundView1, dialog, 0);
            BindData.bindClick(this.mboundView2, dialog, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.visible
        flag 1 (0x2L): dialog
        flag 2 (0x4L): null
    flag mapping end*/
}
