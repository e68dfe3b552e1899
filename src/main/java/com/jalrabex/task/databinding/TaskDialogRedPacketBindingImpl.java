/*
 * Binds a RedPacketActivity to a layout with a title text view, a RecyclerView, two more text
 * views and a RunTextView found by id. The title follows activity.redPacketTitle, the third view's
 * visibility follows activity.visible, and the list uses activity.redPacketAdapter. The last two
 * text views are handed to BindData.bindClick with the activity. Bits are 0x1 for a title change,
 * 0x2 for a visible change, 0x4 for a new activity and 0x8 for an invalidate. Each observable has
 * its own listener slot, so a change in one reruns only the blocks whose mask holds its bit.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrabex.task.R;
import com.tortazo.databinding.BindData;

public class TaskDialogRedPacketBindingImpl extends TaskDialogRedPacketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_num fills slot 5, after the five tagged views in slots 0 to 4, which gives 6 entries.
        sViewsWithIds.put(R.id.tv_num, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public TaskDialogRedPacketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TaskDialogRedPacketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two slots, one per watched observable: slot 0 for redPacketTitle and slot 1 for visible.
        super(bindingComponent, root, 2
            , (com.jalrabex.task.ui.widgets.RunTextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 appears in every mask (0xd, 0xe and 0xc), so a full invalidate reruns
                // every block.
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
        if (BindVariables.activity == variableId) {
            setActivity((com.jalrabex.task.ui.activities.RedPacketActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.jalrabex.task.ui.activities.RedPacketActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 is also in every mask, so a new activity re-reads both observables and
            // rebinds the adapter and the clicks.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindVariables.activity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers must match the indices passed to updateRegistration in
                // executeBindings; if they were swapped, the wrong observable would be cast.
                return onChangeActivityRedPacketTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityVisible((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityRedPacketTitle(ObservableField<java.lang.String> ActivityRedPacketTitle, int fieldId) {
        // Only a BindVariables._all change marks the title bit; any other field id returns false,
        // and no rebind follows.
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityVisible(ObservableInt ActivityVisible, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalrabex.task.ui.activities.RedPacketActivity activity = mActivity;
        String activityRedPacketTitleGet = null;
        int activityVisibleGet = 0;
        // 0xd is 0x1 | 0x4 | 0x8, so a visible change alone (0x2) skips this block and leaves the
        // title as it was.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<java.lang.String> activityRedPacketTitle = activity != null ? activity.redPacketTitle : null;
            updateRegistration(0, activityRedPacketTitle);
            if (activityRedPacketTitle != null) {
                activityRedPacketTitleGet = activityRedPacketTitle.get();
            }
        }
        // 0xe is 0x2 | 0x4 | 0x8, so a title change alone gives 0x1 & 0xe = 0 and visible is not
        // re-read.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableInt activityVisible = activity != null ? activity.visible : null;
            updateRegistration(1, activityVisible);
            if (activityVisible != null) {
                activityVisibleGet = activityVisible.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null activity or field passes null text, and the adapter skips setting the text
            // when its contents are unchanged.
            TextViewBindingAdapter.setText(this.mboundView1, activityRedPacketTitleGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc is 0x4 | 0x8, so the adapter and click bindings change only with a new activity
            // or an invalidate, never on a title or visible change.
            com.jalrabex.task.ui.adapter.RedPacketAdapter activityRedPacketAdapter = null;
            if (activity != null) {
                activityRedPacketAdapter = activity.redPacketAdapter;
            }
            // With no activity the adapter is set to null, which removes any list shown before.
            this.mboundView2.setAdapter(activityRedPacketAdapter);
            BindData.bindClick(this.mboundView3, activity, 0);
            BindData.bindClick(this.mboundView4, activity, 1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // For example, setting visible to View.GONE fires slot 1, the flags become 0x2, and
            // only this line and the read of visible run, so the view is hidden.
            this.mboundView3.setVisibility(activityVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.redPacketTitle
        flag 1 (0x2L): activity.visible
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
