/*
 * Generic list adapter that inflates a data-bound layout for each row and hands the row its item.
 * getItemViewType returns layout(position), so the layout resource id itself is the view type, and
 * onCreateViewHolder inflates that id directly. onBindViewHolder then sets variable
 * getModelId(position) to items.get(position). Items only grow, through addItem, which refreshes
 * the whole list.
 */
package com.tortazo.databinding.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are data-bound layouts: row i uses layout(i) and gets its item as
 * the variable getModelId(i).
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewAdapter.Holder> {
    protected final Context context;
    /**
     * The backing list: adapter position i is index i here.
     */
    protected final List<T> items = new ArrayList<>();

    public RecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public abstract int getModelId(int position);

    public abstract int layout(int position);

    public void addItem(List<T> list) {
        // A null list is ignored, while an empty list still triggers a full refresh.
        if (list == null) {
            return;
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows whose layout ids are equal share recycled holders; for example, two positions that
        // both return the same id can reuse each other's views.
        return layout(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(context), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.binding.setVariable(getModelId(position), items.get(position));
        // Applying the bindings now, not on the next frame, means the row is already filled when
        // the list measures it right after binding.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public Holder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
