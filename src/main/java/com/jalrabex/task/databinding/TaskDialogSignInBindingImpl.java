/*
 * Keeps the sign-in dialog layout in step with a SignInDialog. Its signNum, goldNum and allGoldNum
 * strings fill three text views, and three more text views get click bindings with indexes 0, 1
 * and 2. setDialog and changes to any of the three observables set bits in mDirtyFlags and
 * schedule a rebind. executeBindings reads and clears the bits and refreshes only the views whose
 * masks match. The observables occupy slots 0 to 2, which onFieldChange maps back to bits 0x1, 0x2
 * and 0x4.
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

public class TaskDialogSignInBindingImpl extends TaskDialogSignInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ad_group is placed at index 7, after the seven tagged views at 0 to 6, so mapBindings is
        // asked for eight slots.
        sViewsWithIds.put(R.id.ad_group, 7);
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
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;

    public TaskDialogSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TaskDialogSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: signNum in 0, goldNum in 1, allGoldNum in 2.
        super(bindingComponent, root, 3
            , (FrameLayout) bindings[7]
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
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // The first full bind replaces the all-ones initializer with bit 0x10, which every mask in
        // executeBindings contains.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops other pending bits, but 0x10 alone still runs every block in
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // Only the dialog variable is accepted; any other id returns false. A value of another
        // type fails the cast.
        if (BindVariables.dialog == variableId) {
            setDialog((com.jalrabex.task.ui.dialogs.SignInDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.jalrabex.task.ui.dialogs.SignInDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // The dialog bit 0x8 is in every mask, so replacing the dialog, or clearing it to
            // null, rereads all three fields and redoes the click bindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindVariables.dialog);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 must match the order of the updateRegistration calls in executeBindings;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogSignNum((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDialogGoldNum((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDialogAllGoldNum((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogSignNum(ObservableField<java.lang.String> DialogSignNum, int fieldId) {
        // Only whole-object notifications (BindVariables._all) set the bit; returning true
        // schedules a rebind.
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogGoldNum(ObservableField<java.lang.String> DialogGoldNum, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogAllGoldNum(ObservableField<java.lang.String> DialogAllGoldNum, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the same lock used by the setters means a change arriving
            // during the update is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrabex.task.ui.dialogs.SignInDialog dialog = mDialog;
        String dialogSignNumGet = null;
        String dialogGoldNumGet = null;
        String dialogAllGoldNumGet = null;
        // 0x19 is the signNum bit 0x1 plus the dialog bit 0x8 plus the full-rebind bit 0x10; 0x1a
        // and 0x1c swap in goldNum 0x2 and allGoldNum 0x4. For example, a goldNum change gives
        // 0x2, which matches only 0x1a.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<java.lang.String> dialogSignNum = dialog != null ? dialog.signNum : null;
            // With a null dialog, slot 0 is registered with null so the old field stops reporting,
            // and the first text view is given null.
            updateRegistration(0, dialogSignNum);
            if (dialogSignNum != null) {
                dialogSignNumGet = dialogSignNum.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<java.lang.String> dialogGoldNum = dialog != null ? dialog.goldNum : null;
            updateRegistration(1, dialogGoldNum);
            if (dialogGoldNum != null) {
                dialogGoldNumGet = dialogGoldNum.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableField<java.lang.String> dialogAllGoldNum = dialog != null ? dialog.allGoldNum : null;
            updateRegistration(2, dialogAllGoldNum);
            if (dialogAllGoldNum != null) {
                dialogAllGoldNumGet = dialogAllGoldNum.get();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dialogSignNumGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, dialogGoldNumGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, dialogAllGoldNumGet);
        }
        // 0x18 is the dialog bit plus the full-rebind bit, so the three click bindings are redone
        // only when the dialog is replaced or on a full rebind.
        if ((dirtyFlags & 0x18L) != 0) {
            BindData.bindClick(this.mboundView4, dialog, 0);
            BindData.bindClick(this.mboundView5, dialog, 1);
            BindData.bindClick(this.mboundView6, dialog, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog.signNum
        flag 1 (0x2L): dialog.goldNum
        flag 2 (0x4L): dialog.allGoldNum
        flag 3 (0x8L): dialog
        flag 4 (0x10L): null
    flag mapping end*/
}
