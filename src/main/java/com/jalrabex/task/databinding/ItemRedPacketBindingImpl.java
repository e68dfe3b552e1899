/*
 * Fills one row from a TaskItem: image resource, title, time text, and an amount shown with two
 * decimals and a 元 suffix. The item is read as a plain object with no observable fields. The row
 * therefore refreshes only when setData or invalidateAll sets a dirty bit; changing the item's
 * fields afterwards leaves the views stale until setData is called again.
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

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrabex.task.R;
import com.tortazo.databinding.BindData;

public class ItemRedPacketBindingImpl extends ItemRedPacketBinding {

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
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public ItemRedPacketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRedPacketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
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
                // 0x2 is the invalidate bit; together with setData's 0x1 it makes up the 0x3 mask
                // in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only the data id is accepted; any other id returns false.
        if (BindVariables.data == variableId) {
            setData((app.gold.TaskStore.TaskItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable app.gold.TaskStore.TaskItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Marks the row dirty; the views change on the scheduled pass, not in this call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindVariables.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.gold.TaskStore.TaskItem data = mData;
        // Either bit runs the whole block, so all four views are always set together.
        if ((dirtyFlags & 0x3L) != 0) {
            int dataImageRes = 0;
            String dataTitle = null;
            String dataTimeText = null;
            float dataAmount = 0f;
            // A null item leaves the defaults: resource 0, null texts and amount 0, which shows as
            // 0.00元.
            if (data != null) {
                dataImageRes = data.imageRes;
                dataTitle = data.title;
                dataTimeText = data.timeText;
                dataAmount = data.amount;
            }
            this.mboundView1.setImageResource(dataImageRes);
            TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            TextViewBindingAdapter.setText(this.mboundView3, dataTimeText);
            // Formats with the default locale: 1.5f gives 1.50元, but under a locale using a
            // decimal comma it gives 1,50元.
            TextViewBindingAdapter.setText(this.mboundView4, String.format("%.2f元", dataAmount));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
