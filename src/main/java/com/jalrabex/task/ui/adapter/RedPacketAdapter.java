/*
 * Supplies the per-row settings for a data-bound list of TaskStore.TaskItem, where every row uses
 * the same layout and the same binding variable for its item.
 */
package com.jalrabex.task.ui.adapter;

import app.gold.TaskStore;

import android.content.Context;

import binding.BindVariables;

import com.jalrabex.task.R;
import com.tortazo.databinding.ui.RecyclerViewAdapter;

public class RedPacketAdapter extends RecyclerViewAdapter<TaskStore.TaskItem> {

    public RedPacketAdapter(Context context) {
        super(context);
    }

    @Override
    public int getModelId(int aIndex) {
        return BindVariables.item;
    }

    @Override
    public int layout(int aIndex) {
        return R.layout.item_red_packet;
    }

    @Override
    public long getItemId(int aIndex) {
        // The adapter position doubles as the stable row id.
        return aIndex;
    }

}
