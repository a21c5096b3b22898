/*
 * Lets a list use a single row layout and a convert method: every holder inflates that layout,
 * whatever its view type.
 */
package com.valsalor.palmarcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter whose rows all use one layout; subclasses fill a row in convert.
 */
public abstract class SimpleAdapter<T> extends BaseAdapter<T, BaseViewHolder> {
    private int layoutId;

    public SimpleAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.layoutId = layoutId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the layout's own size
        // parameters without adding the view, because RecyclerView adds it itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }
}
