/*
 * Binds a list of BottomMenuModel items to item_bottom_menu rows, showing each item's label. Each
 * holder is its own click listener and reports a tap to the bottomMenuItemClickListener as the
 * tapped view and the adapter position, not the item's id. The list is kept as passed in, so
 * whoever changes it must notify the adapter.
 */
package com.pridanor.camera.photo.editing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridanor.camera.photo.editing.Interface.bottomMenuItemClickListener;
import com.pridanor.camera.photo.editing.R;
import com.pridanor.camera.photo.editing.model.BottomMenuModel;

import java.util.List;

/**
 * Shows each menu item's label; a tap hands the item's view and position to the listener.
 */
public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.ViewHolder> {

    private final Context context;
    private final List<BottomMenuModel> items;
    private final bottomMenuItemClickListener listener;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> items, bottomMenuItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.label.setText(items.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView label;

        ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_menu_label);
            // Registered once per holder; the position is read at tap time, so a recycled row
            // reports the item it shows now.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs while a row is being removed or before layout catches up; such
            // taps are dropped instead of passing -1 to the listener.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, position);
            }
        }
    }
}
