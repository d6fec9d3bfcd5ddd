/*
 * Binds a list of TabItem rows to a RecyclerView, one screen_list_item row each, and reports taps
 * to the OnItemClickListener given at construction. ViewHolder keeps the icon and name views so
 * binding does not search the row again.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberel.skins.for_.minecraft.pe.qb.R;
import com.ralberel.skins.for_.minecraft.pe.qb.db.tables.elements.TabItem;

import java.util.List;

/**
 * Rows of tab items: the item's name and, when it names one, its icon drawable. A tap goes to the
 * listener.
 */
public class ScreenListAdaper extends RecyclerView.Adapter<ScreenListAdaper.ViewHolder> {

    private final Context context;
    private final List<TabItem> items;
    private final OnItemClickListener listener;

    public ScreenListAdaper(Context context, List<TabItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.screen_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TabItem item = items.get(position);
        holder.name.setText(item.getName().getText());
        // Visibility is set in both branches, since a recycled holder keeps the state of the item
        // it last showed.
        if (TextUtils.isEmpty(item.getIcon())) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(context.getResources().getIdentifier(item.getIcon(), "drawable",
                    context.getPackageName()));
        }
        // A new listener is set on each bind, so a recycled row reports the item it shows now, not
        // an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.itemIcon);
            name = (TextView) view.findViewById(R.id.itemName);
        }
    }

    /**
     * Receives the TabItem of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(TabItem item);
    }
}
