/*
 * Base activity that makes the data-bound layout() its content view and then runs two hooks.
 * onCreate builds the binding and sets the activity as its lifecycle owner. It then calls
 * bindModel() to set layout variables and initOthers() for the rest of the setup. Subclasses
 * override only the hooks they need.
 */
package com.tortazo.databinding.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.tortazo.databinding.DataBinding;

/**
 * An activity whose content is the data-bound layout(): onCreate binds it, then calls bindModel()
 * and initOthers().
 */
public abstract class BaseActivity extends AppCompatActivity {
    private DataBinding dataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = new DataBinding(DataBindingUtil.setContentView(this, layout()));
        // Without a lifecycle owner, LiveData bound in the layout would not push its updates to
        // the views.
        dataBinding.getBinding().setLifecycleOwner(this);
        bindModel();
        initOthers();
    }

    public abstract int layout();

    public void bindModel() {
    }

    /**
     * Works only from onCreate on, because dataBinding is null until then.
     */
    public void bindModel(int variableId, Object value) {
        dataBinding.getBinding().setVariable(variableId, value);
    }

    public void initOthers() {
    }

    public DataBinding getDataBinding() {
        return dataBinding;
    }

    public View getRoot() {
        return dataBinding.getBinding().getRoot();
    }
}
