/*
 * Base fragment whose view is a data-bound layout(). onCreateView inflates the binding without
 * attaching it and returns its root. onViewCreated then sets the view lifecycle owner and runs
 * bindModel() and initOthers(), so both hooks can use the binding and the view.
 */
package com.tortazo.databinding.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.tortazo.databinding.DataBinding;

/**
 * A fragment whose view is the data-bound layout(); bindModel() and initOthers() run once the
 * view exists.
 */
public abstract class BaseFragment extends Fragment {
    private DataBinding dataBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself; attaching here too would fail.
        dataBinding = new DataBinding(DataBindingUtil.inflate(inflater, layout(), container, false));
        return dataBinding.getBinding().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view's lifecycle owner is used instead of the fragment's, so bound LiveData stops
        // updating when the view is destroyed while the fragment lives on.
        dataBinding.getBinding().setLifecycleOwner(getViewLifecycleOwner());
        bindModel();
        initOthers();
    }

    public abstract int layout();

    public void bindModel() {
    }

    public void bindModel(int variableId, Object value) {
        // A call before onCreateView fails, because dataBinding is still null.
        dataBinding.getBinding().setVariable(variableId, value);
    }

    public void initOthers() {
    }

    public DataBinding getDataBinding() {
        return dataBinding;
    }
}
