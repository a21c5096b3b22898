/*
 * Shows a full-width popup, sized to its content, that holds a white list of texts and is anchored
 * to the bottom of the activity's window. Builder collects ids and texts in two parallel lists.
 * The constructor gives the texts to an ArrayAdapter and keeps the ids, so a tapped row position
 * maps back to the id passed to addItem. That id goes to the listener, if one is set.
 */
package com.valsalor.palmarcity.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 从屏幕底部弹出的选项列表，点选后把选项的id交给OnListPopupItemClickListener
 */
public class ListPopup extends PopupWindow {
    private Context context;
    private OnListPopupItemClickListener listener;

    private ListPopup(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        // A row position indexes both lists alike, because addItem appends to each at once; for
        // example, the id from the second addItem call sits at position 1.
        final List<Integer> ids = builder.ids;
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, builder.texts));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read when the tap happens, so one set after build still gets
                // taps.
                if (listener != null) {
                    listener.onItemClick(ids.get(position));
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The transparent background means only the white list shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnListPopupItemClickListener(OnListPopupItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 在当前界面底部显示
     */
    public void showPopupWindow() {
        // The builder's context must be an Activity; any other context fails this cast.
        View parent = ((Activity) context).getWindow().getDecorView();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface OnListPopupItemClickListener {
        /**
         * @param what 选项添加时的id
         */
        void onItemClick(int what);
    }

    public static class Builder {
        private Context context;
        private List<Integer> ids = new ArrayList<>();
        private List<String> texts = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(int id, String text) {
            ids.add(id);
            texts.add(text);
            return this;
        }

        public ListPopup build() {
            return new ListPopup(this);
        }
    }
}
