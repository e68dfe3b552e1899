package com.jalrabex.task.databinding;

import binding.BindVariables;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrabex.task.R;
import com.tortazo.databinding.BindData;

public class ActivityWebBindingImpl extends ActivityWebBinding {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.tortazo.databinding.widget.WebView mboundView4;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.tortazo.databinding.widget.WebView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindVariables.activity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityMyTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityShowTitle((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeActivityUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeActivityJsListenerObservableField((androidx.databinding.ObservableField<com.tortazo.databinding.widget.WebView.JsListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityMyTitle(androidx.databinding.ObservableField<java.lang.String> ActivityMyTitle, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityShowTitle(androidx.databinding.ObservableBoolean ActivityShowTitle, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityUrl(androidx.databinding.ObservableField<java.lang.String> ActivityUrl, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityJsListenerObservableField(androidx.databinding.ObservableField<com.tortazo.databinding.widget.WebView.JsListener> ActivityJsListenerObservableField, int fieldId) {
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
            mDirtyFlags = 0;
        }
        com.jalrabex.task.ui.activities.Web activity = mActivity;
        java.lang.String activityMyTitleGet = null;
        boolean activityShowTitleGet = false;
        java.lang.String activityUrlGet = null;
        com.tortazo.databinding.widget.WebView.JsListener activityJsListenerObservableFieldGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> activityMyTitle = null;
                if (activity != null) {
                    // read activity.myTitle
                    activityMyTitle = activity.myTitle;
                }
                updateRegistration(0, activityMyTitle);

                if (activityMyTitle != null) {
                    // read activity.myTitle.get()
                    activityMyTitleGet = activityMyTitle.get();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                androidx.databinding.ObservableBoolean activityShowTitle = null;
                if (activity != null) {
                    // read activity.showTitle
                    activityShowTitle = activity.showTitle;
                }
                updateRegistration(1, activityShowTitle);

                if (activityShowTitle != null) {
                    // read activity.showTitle.get()
                    activityShowTitleGet = activityShowTitle.get();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> activityUrl = null;
                if (activity != null) {
                    // read activity.url
                    activityUrl = activity.url;
                }
                updateRegistration(2, activityUrl);

                if (activityUrl != null) {
                    // read activity.url.get()
                    activityUrlGet = activityUrl.get();
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {
                androidx.databinding.ObservableField<com.tortazo.databinding.widget.WebView.JsListener> activityJsListenerObservableField = null;
                if (activity != null) {
                    // read activity.jsListenerObservableField
                    activityJsListenerObservableField = activity.jsListenerObservableField;
                }
                updateRegistration(3, activityJsListenerObservableField);

                if (activityJsListenerObservableField != null) {
                    // read activity.jsListenerObservableField.get()
                    activityJsListenerObservableFieldGet = activityJsListenerObservableField.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView1.setVisibility(activityShowTitleGet ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            BindData.bindClick(this.mboundView2, activity, 0);
            if (activity != null) {
                // read activity.webChromeClient
                this.mboundView4.setWebViewClient(activity.webChromeClient);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, activityMyTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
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
