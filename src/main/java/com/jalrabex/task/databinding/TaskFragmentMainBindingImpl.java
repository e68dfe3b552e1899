package com.jalrabex.task.databinding;

import binding.BindVariables;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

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
        sViewsWithIds.put(R.id.ad_group, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.tortazo.databinding.widget.WebView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public TaskFragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TaskFragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.tortazo.databinding.widget.WebView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindVariables.fragment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFragmentMethod((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeFragmentParams((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
            case 3 :
                return onChangeFragmentShow01((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentUrl(androidx.databinding.ObservableField<java.lang.String> FragmentUrl, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentMethod(androidx.databinding.ObservableField<java.lang.String> FragmentMethod, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentParams(androidx.databinding.ObservableField<java.util.List<java.lang.String>> FragmentParams, int fieldId) {
        if (fieldId == BindVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentShow01(androidx.databinding.ObservableInt FragmentShow01, int fieldId) {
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
        com.jalrabex.task.ui.fragments.TaskMainFragment fragment = mFragment;
        java.lang.String fragmentUrlGet = null;
        java.lang.String fragmentMethodGet = null;
        java.lang.String> fragmentParamsGet = null;
        int fragmentShow01Get = 0;

        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> fragmentUrl = null;
                if (fragment != null) {
                    // read fragment.url
                    fragmentUrl = fragment.url;
                }
                updateRegistration(0, fragmentUrl);

                if (fragmentUrl != null) {
                    // read fragment.url.get()
                    fragmentUrlGet = fragmentUrl.get();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> fragmentMethod = null;
                if (fragment != null) {
                    // read fragment.method
                    fragmentMethod = fragment.method;
                }
                updateRegistration(1, fragmentMethod);

                if (fragmentMethod != null) {
                    // read fragment.method.get()
                    fragmentMethodGet = fragmentMethod.get();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {
                androidx.databinding.ObservableField<java.util.List<java.lang.String>> fragmentParams = null;
                if (fragment != null) {
                    // read fragment.params
                    fragmentParams = fragment.params;
                }
                updateRegistration(2, fragmentParams);

                if (fragmentParams != null) {
                    // read fragment.params.get()
                    fragmentParamsGet = fragmentParams.get();
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {
                androidx.databinding.ObservableInt fragmentShow01 = null;
                if (fragment != null) {
                    // read fragment.show0_1
                    fragmentShow01 = fragment.show0_1;
                }
                updateRegistration(3, fragmentShow01);

                if (fragmentShow01 != null) {
                    // read fragment.show0_1.get()
                    fragmentShow01Get = fragmentShow01.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView1.setJsListener(fragment);
            this.mboundView1.setDataListener(fragment);
            BindData.bindClick(this.mboundView2, fragment, 0);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            com.jalrabex.task.ui.fragments.TaskMainFragment.anim(this.mboundView2, 1);
        }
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
