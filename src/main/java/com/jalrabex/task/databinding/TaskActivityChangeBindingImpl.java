/*
 * Binds the exchange screen's views to a ChangeActivity and refreshes only the views whose inputs
 * changed. Setting the activity, or a change in one of its five observable fields, sets a bit in
 * mDirtyFlags under the lock on this binding and requests a rebind. executeBindings then takes and
 * clears those bits and re-reads the dirty fields. It writes three texts and the visibility of the
 * first pay option's views, highlights whichever of the three pay options pos selects, and wires
 * click handling through BindData. The re-read also re-registers a listener on each field, which
 * is how later field changes reach onFieldChange.
 */
package com.jalrabex.task.databinding;

import binding.BindVariables;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.gold.TaskStore;

import com.jalrabex.task.R;
import com.jalrabex.task.ui.activities.ChangeActivity;
import com.jalrabex.task.ui.activities.FistActivity;
import com.tortazo.databinding.BindData;

public class TaskActivityChangeBindingImpl extends TaskActivityChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go into fixed slots 20 to 34 of the
        // bindings array; slots 0 to 19 are filled from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl, 20);
        sViewsWithIds.put(R.id.view_line, 21);
        sViewsWithIds.put(R.id.img_tipGold, 22);
        sViewsWithIds.put(R.id.tv_tipGold, 23);
        sViewsWithIds.put(R.id.img_tipCash, 24);
        sViewsWithIds.put(R.id.tv_tipCash, 25);
        sViewsWithIds.put(R.id.tv_txWay, 26);
        sViewsWithIds.put(R.id.view_way, 27);
        sViewsWithIds.put(R.id.img_wx, 28);
        sViewsWithIds.put(R.id.tv_wxPay, 29);
        sViewsWithIds.put(R.id.img_cb, 30);
        sViewsWithIds.put(R.id.tv_txCash, 31);
        sViewsWithIds.put(R.id.img_tipGold2, 32);
        sViewsWithIds.put(R.id.tv_tipGold3, 33);
        sViewsWithIds.put(R.id.ad_group, 34);
    }
    // views
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final View mboundView1;

    public TaskActivityChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 35 sizes the bindings array to hold slots 0 through 34, so any slot added to
        // sViewsWithIds above 34 would also need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private TaskActivityChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed to the superclass is the number of observable fields this binding can
        // listen to. It matches local field ids 0 to 4, which are used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.Button) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[27]
            );
        // Once the views are mapped, their layout binding tags are cleared; the root instead gets
        // a tag pointing at this binding through setRootTag.
        this.btnGo.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvGoldValue.setTag(null);
        this.tvJb.setTag(null);
        this.tvMoney.setTag(null);
        this.tvPay1.setTag(null);
        this.tvPay2.setTag(null);
        this.tvPay3.setTag(null);
        this.tvPayUnit1.setTag(null);
        this.tvPayUnit2.setTag(null);
        this.tvPayUnit3.setTag(null);
        this.tvTxgz.setTag(null);
        this.viewLabel.setTag(null);
        this.viewPay1.setTag(null);
        this.viewPay2.setTag(null);
        this.viewPay3.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial value of mDirtyFlags with 0x40 and schedules
        // the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone forces a full rebind because every mask tested in executeBindings
                // (0x61, 0x62, 0x64, 0x68, 0x70, 0x60 and 0x40) contains it. The branch bits from
                // 0x80 upward are worked out during the pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means executeBindings has not yet consumed that change. The flags are read
            // under the same lock that every writer takes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the activity variable belongs to this layout. Any other id returns false without
        // touching state, so the caller can see the variable was not accepted.
        if (BindVariables.activity == variableId) {
            setActivity((com.jalrabex.task.ui.activities.ChangeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.jalrabex.task.ui.activities.ChangeActivity Activity) {
        // The activity is stored before bit 0x20 is set, so the pass that follows reads the new
        // object. 0x20 is inside every field mask, so all five fields are re-read and
        // re-registered against the new activity and the clicks are rebound. It is outside mask
        // 0x40, so the height is not set again.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindVariables.activity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave to updateRegistration: 0 for pos, 1
        // needGoldNum, 2 allMoney, 3 allGoldNum and 4 visible. An unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityPos((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeActivityNeedGoldNum((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeActivityAllMoney((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeActivityAllGoldNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeActivityVisible((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityPos(androidx.databinding.ObservableField<java.lang.Integer> ActivityPos, int fieldId) {
        // Only a whole-object notification (BindVariables._all) marks pos dirty, and returning
        // true lets the base class request a rebind. Any other field id returns false and leaves
        // the flags as they were.
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityNeedGoldNum(androidx.databinding.ObservableField<java.lang.Integer> ActivityNeedGoldNum, int fieldId) {
        // Same rule as for pos; bit 0x2 refreshes only the gold count text.
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityAllMoney(androidx.databinding.ObservableField<java.lang.String> ActivityAllMoney, int fieldId) {
        // Same rule; bit 0x4 refreshes only the money text.
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityAllGoldNum(androidx.databinding.ObservableField<java.lang.String> ActivityAllGoldNum, int fieldId) {
        // Same rule; bit 0x8 refreshes only the gold total text.
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityVisible(androidx.databinding.ObservableInt ActivityVisible, int fieldId) {
        // Same rule; bit 0x10 refreshes only the visibility of the first option's views.
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets a fresh bit in mDirtyFlags and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The activity is read once, so the whole pass uses one object even if setActivity runs
        // meanwhile. With a null activity, every value below keeps its default.
        ChangeActivity activity = mActivity;
        boolean activityPosIz3 = false;
        boolean activityPosIz2 = false;
        boolean activityPosIz1 = false;
        String stringValueOfActivityNeedGoldNumGet = null;
        String activityAllMoneyGet = null;
        String activityAllGoldNumGet = null;
        int activityVisible = 0;

        // 0x7f covers bits 0 to 6: the five fields, the activity and a full invalidate. Branch
        // bits from 0x80 upward are added only to the local copy further down.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<Integer> activityPos = null;
                if (activity != null) {
                    // read activity.pos
                    activityPos = activity.pos;
                }
                // This moves the listener in slot 0 onto the current pos field, so later pos
                // changes arrive in onFieldChange as case 0. A null field only drops the old
                // listener.
                updateRegistration(0, activityPos);

                // read safeUnbox(activity.pos.get())
                int activityPosInteger = ViewDataBinding.safeUnbox(activityPos != null ? activityPos.get() : null);

                activityPosIz3 = activityPosInteger == 3;
                activityPosIz2 = activityPosInteger == 2;
                activityPosIz1 = activityPosInteger == 1;
                // Each comparison sets one of two groups of branch bits in the local copy. The
                // lines after these blocks turn those bits into resource ids, so only the colors
                // and backgrounds a branch needs are looked up.
                if((dirtyFlags & 0x61L) != 0) {
                    if(activityPosIz3) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(activityPosIz2) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(activityPosIz1) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<Integer> activityNeedGoldNum = null;
                if (activity != null) {
                    // read activity.needGoldNum
                    activityNeedGoldNum = activity.needGoldNum;
                }
                // This moves slot 1's listener onto needGoldNum, so its changes reach
                // onFieldChange as case 1.
                updateRegistration(1, activityNeedGoldNum);

                // read String.valueOf(safeUnbox(activity.needGoldNum.get()))
                stringValueOfActivityNeedGoldNumGet = String.valueOf(ViewDataBinding.safeUnbox(activityNeedGoldNum != null ? activityNeedGoldNum.get() : null));
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> activityAllMoney = null;
                if (activity != null) {
                    // read activity.allMoney
                    activityAllMoney = activity.allMoney;
                }
                // This moves slot 2's listener onto allMoney.
                updateRegistration(2, activityAllMoney);

                // A missing allMoney field leaves activityAllMoneyGet null, and that null is
                // passed to setText unchanged.
                if (activityAllMoney != null) {
                    // read activity.allMoney.get()
                    activityAllMoneyGet = activityAllMoney.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> activityAllGoldNum = null;
                if (activity != null) {
                    // read activity.allGoldNum
                    activityAllGoldNum = activity.allGoldNum;
                }
                // This moves slot 3's listener onto allGoldNum; a null value is again passed to
                // setText as it is.
                updateRegistration(3, activityAllGoldNum);

                if (activityAllGoldNum != null) {
                    // read activity.allGoldNum.get()
                    activityAllGoldNumGet = activityAllGoldNum.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableInt activityVisible1 = null;
                if (activity != null) {
                    // read activity.visible
                    activityVisible1 = activity.visible;
                }
                // This moves slot 4's listener onto visible.
                updateRegistration(4, activityVisible1);

                // activityVisible stays 0 when the activity or its field is null. Since 0 equals
                // View.VISIBLE, the first option's views are shown in that case.
                if (activityVisible1 != null) {
                    // read activity.visible.get()
                    activityVisible = activityVisible1.get();
                }
            }
        }
        // Example with pos 2: the branches set 0x80, 0x2000, 0x400, 0x40000, 0x100000, 0x800 and
        // 0x8000. White resolves through 0x400, 4B4B4B through 0x2000, and both backgrounds
        // resolve. Black stays 0 because 0x20000, meaning pos is not 2, is clear.
        int colorWhite = (dirtyFlags & 0x45400L) != 0 ? R.color.white : 0;
        // Black is needed only for the second unit label, and only when option 2 is not selected.
        int colorBlack = (dirtyFlags & 0x20000L) != 0 ? R.color.black : 0;
        int color4B4B4B = (dirtyFlags & 0x2a00L) != 0 ? R.color.c_4B4B4B : 0;
        int checkedBackground = (dirtyFlags & 0x110100L) != 0 ? R.drawable.shape_bg_pay_checked_change : 0;
        int uncheckedBackground = (dirtyFlags & 0x88080L) != 0 ? R.drawable.shape_bg_pay_unchecked_change : 0;

        // posFlags is nonzero when pos, the activity or a full invalidate is dirty. Only then were
        // the branch bits set, and the colors and backgrounds are written only inside posFlags
        // checks.
        long posFlags = dirtyFlags & 0x61L;
        int colorP1 = 0;
        int colorP2 = 0;
        int colorP2Unit = 0;
        int colorP3 = 0;
        int viewPay1Background = 0;
        int viewPay2Background = 0;
        int viewPay3Background = 0;
        if (posFlags != 0) {
            // the selected option is drawn checked with white text
            colorP1 = activityPosIz1 ? colorWhite : color4B4B4B;
            colorP2 = activityPosIz2 ? colorWhite : color4B4B4B;
            // Unlike the other labels, the second unit label falls back to black rather than
            // 4B4B4B when its option is not selected.
            colorP2Unit = activityPosIz2 ? colorWhite : colorBlack;
            colorP3 = activityPosIz3 ? colorWhite : color4B4B4B;
            viewPay1Background = activityPosIz1 ? checkedBackground : uncheckedBackground;
            viewPay2Background = activityPosIz2 ? checkedBackground : uncheckedBackground;
            viewPay3Background = activityPosIz3 ? checkedBackground : uncheckedBackground;
        }
        // Clicks are rebound only when the activity changes or on a full invalidate. Option 1's
        // price, unit, background and label views all pass 2, option 2's views pass 3 and option
        // 3's pass 4.
        if ((dirtyFlags & 0x60L) != 0) {
            BindData.bindClick(this.btnGo, activity, 5);
            BindData.bindClick(this.mboundView17, activity, 2);
            BindData.bindClick(this.mboundView2, activity, 0);
            BindData.bindClick(this.mboundView6, activity, 1);
            BindData.bindClick(this.tvPay1, activity, 2);
            BindData.bindClick(this.tvPay2, activity, 3);
            BindData.bindClick(this.tvPay3, activity, 4);
            BindData.bindClick(this.tvPayUnit1, activity, 2);
            BindData.bindClick(this.tvPayUnit2, activity, 3);
            BindData.bindClick(this.tvPayUnit3, activity, 4);
            BindData.bindClick(this.tvTxgz, activity, 1);
            BindData.bindClick(this.viewLabel, activity, 2);
            BindData.bindClick(this.viewPay1, activity, 2);
            BindData.bindClick(this.viewPay2, activity, 3);
            BindData.bindClick(this.viewPay3, activity, 4);
        }
        // This runs only on a full invalidate, because 0x20 lies outside mask 0x40. The height
        // comes from TaskStore.getStatusBarHeight at that moment.
        if ((dirtyFlags & 0x40L) != 0) {
            BindData.setHeight(this.mboundView1, TaskStore.getStatusBarHeight());
        }
        // Only the first option's views and view 17 follow visible; the views of options 2 and 3
        // are not touched here.
        if ((dirtyFlags & 0x70L) != 0) {
            this.mboundView17.setVisibility(activityVisible);
            this.tvPay1.setVisibility(activityVisible);
            this.tvPayUnit1.setVisibility(activityVisible);
            this.viewLabel.setVisibility(activityVisible);
            this.viewPay1.setVisibility(activityVisible);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.tvGoldValue, stringValueOfActivityNeedGoldNumGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.tvJb, activityAllGoldNumGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.tvMoney, activityAllMoneyGet);
        }
        // All three options are recolored together, so at most one looks checked; when pos is 1, 2
        // or 3, it is the selected option.
        if (posFlags != 0) {
            FistActivity.textColor(this.tvPay1, colorP1);
            FistActivity.textColor(this.tvPay2, colorP2);
            FistActivity.textColor(this.tvPay3, colorP3);
            FistActivity.textColor(this.tvPayUnit1, colorP1);
            FistActivity.textColor(this.tvPayUnit2, colorP2Unit);
            FistActivity.textColor(this.tvPayUnit3, colorP3);
            BindData.setBackground(this.viewPay1, viewPay1Background);
            BindData.setBackground(this.viewPay2, viewPay2Background);
            BindData.setBackground(this.viewPay3, viewPay3Background);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.pos
        flag 1 (0x2L): activity.needGoldNum
        flag 2 (0x4L): activity.allMoney
        flag 3 (0x8L): activity.allGoldNum
        flag 4 (0x10L): activity.visible
        flag 5 (0x20L): activity
        flag 6 (0x40L): null
        flags 7 to 20 (0x80L to 0x100000L): branches of activity.pos == 3, == 2 and == 1
    flag mapping end*/
}
