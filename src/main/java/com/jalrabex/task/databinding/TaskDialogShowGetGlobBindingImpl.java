/*
 * Keeps a dialog layout in step with a ShowGetGlobDialog. Its goldNum and allGoldNum strings fill
 * two text views, and two further text views get click bindings tied to the dialog. setDialog and
 * changes to either observable set bits in mDirtyFlags and schedule a rebind. executeBindings
 * reads and clears the bits and updates only the views whose masks match. The two observables sit
 * in slots 0 and 1, and onFieldChange maps each slot back to its bit.
 */
package com.jalrabex.task.databinding;

import binding.BindVariables;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrabex.task.R;
import com.tortazo.databinding.BindData;

public class TaskDialogShowGetGlobBindingImpl extends TaskDialogShowGetGlobBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ad_group goes to index 5, after the five tagged views at 0 to 4, so mapBindings is asked
        // for six slots.
        sViewsWithIds.put(R.id.ad_group, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public TaskDialogShowGetGlobBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TaskDialogShowGetGlobBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, one each for goldNum (slot 0) and allGoldNum (slot
        // 1).
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first full bind replaces the all-ones initializer with the 0x8 bit, which every mask
        // in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops any other pending bits, but 0x8 alone makes every block in
                // executeBindings run.
                mDirtyFlags = 0x8L;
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
        // Only the dialog variable is accepted; other ids return false without touching the
        // binding.
        if (BindVariables.dialog == variableId) {
            setDialog((com.jalrabex.task.ui.dialogs.ShowGetGlobDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.jalrabex.task.ui.dialogs.ShowGetGlobDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // The dialog bit 0x4 is in every mask, so a new or null dialog rereads both fields and
            // redoes the click bindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindVariables.dialog);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 must match the order of the updateRegistration calls in executeBindings;
        // other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogGoldNum((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDialogAllGoldNum((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogGoldNum(ObservableField<java.lang.String> DialogGoldNum, int fieldId) {
        // Only whole-object notifications (BindVariables._all) mark the field dirty, and true
        // tells the binding to schedule a rebind.
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogAllGoldNum(ObservableField<java.lang.String> DialogAllGoldNum, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a change arriving during the update
            // leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrabex.task.ui.dialogs.ShowGetGlobDialog dialog = mDialog;
        String dialogGoldNumGet = null;
        String dialogAllGoldNumGet = null;
        // 0xd is the goldNum bit 0x1 plus the dialog bit 0x4 plus the full-rebind bit 0x8; 0xe
        // swaps in the allGoldNum bit 0x2. A lone allGoldNum change (0x2) therefore skips this
        // block.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<java.lang.String> dialogGoldNum = dialog != null ? dialog.goldNum : null;
            // A null dialog registers null in slot 0, so the old field stops reporting, and the
            // text view receives null.
            updateRegistration(0, dialogGoldNum);
            if (dialogGoldNum != null) {
                dialogGoldNumGet = dialogGoldNum.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<java.lang.String> dialogAllGoldNum = dialog != null ? dialog.allGoldNum : null;
            updateRegistration(1, dialogAllGoldNum);
            if (dialogAllGoldNum != null) {
                dialogAllGoldNumGet = dialogAllGoldNum.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dialogGoldNumGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, dialogAllGoldNumGet);
        }
        // 0xc is the dialog bit plus the full-rebind bit, so field changes never redo the click
        // bindings. The two views pass indexes 0 and 1 to BindData.bindClick.
        if ((dirtyFlags & 0xcL) != 0) {
            BindData.bindClick(this.mboundView3, dialog, 0);
            BindData.bindClick(this.mboundView4, dialog, 1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.goldNum
        flag 1 (0x2L): dialog.allGoldNum
        flag 2 (0x4L): dialog
        flag 3 (0x8L): null
    flag mapping end*/
}
