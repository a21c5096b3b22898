/*
 * Base of the app's RecyclerView lists. Binding calls convert with the item at the position and,
 * when a listener is set, attaches a click handler to the row. The item count and removal work
 * directly on the shared list.
 */
package com.valsalor.palmarcity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * RecyclerView adapter over the caller's list. The list is kept by reference, so a caller may
 * change it and then call notifyDataSetChanged. A tap on a row goes to the OnItemClickListener.
 */
public abstract class BaseAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<H> {
    protected Context context;
    protected List<T> datas;
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Fills the row, then hands a tap on it to the listener with the row's position.
     */
    @Override
    public void onBindViewHolder(final H holder, int position) {
        convert(holder, datas.get(position));
        // The listener is read at bind time, so rows bound before it was set get no click handler
        // until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time, not captured at bind
                    // time, so it stays correct after items move or are removed.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Removes the item from the list and from the screen.
     */
    public void removeItem(T item) {
        // indexOf compares with equals: among duplicates only the first match is removed, and an
        // item not in the list changes nothing.
        int position = datas.indexOf(item);
        if (position >= 0) {
            datas.remove(position);
            // notifyItemRemoved, not a full refresh, lets the row animate out and shifts the
            // positions of the rows after it.
            notifyItemRemoved(position);
        }
    }

    protected abstract void convert(H holder, T item);
}
