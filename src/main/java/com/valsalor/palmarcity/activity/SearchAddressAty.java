/*
 * Lets the user pick a village by name. The list is filled once from the static
 * AddressBindFragment.list, so it shows whatever that fragment loaded last and is empty if it
 * loaded nothing. Typing filters the adapter. Tapping a row stores the name under sname in shared
 * preferences, opens BindActivity and closes this screen.
 */
package com.valsalor.palmarcity.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.valsalor.palmarcity.CityApplication;
import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.bean.VillageBean;
import com.valsalor.palmarcity.fragment.AddressBindFragment;
import com.valsalor.palmarcity.utils.SharedPreferencesUtils;

/**
 * The village search of the address binding: lists the villages the address tab loaded, filtered
 * by the typed text; a pick is stored as "sname" and the binding screen opens on the address tab.
 */
public class SearchAddressAty extends BaseActivity {
    /**
     * Holds the names and their filtered view; both the list view and the text watcher work
     * through it.
     */
    private ArrayAdapter<String> adapter;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_search_address);
    }

    @Override
    public void initView() {
        initTitle(R.string.pl_et_add);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        // Only the names are copied; the beans themselves are not kept.
        for (VillageBean bean : AddressBindFragment.list) {
            adapter.add(bean.getName());
        }
        ListView lvVillage = (ListView) findViewById(R.id.lv_village);
        lvVillage.setAdapter(adapter);
        lvVillage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is taken from the adapter, not from the source list, so the position
                // refers to the filtered rows. For example, if filtering leaves two of ten names,
                // position 1 is the second name shown.
                SharedPreferencesUtils.setParams(CityApplication.getContext(), "String", "sname", adapter.getItem(position));
                startActivity(new Intent(SearchAddressAty.this, BindActivity.class));
                finish();
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's filter runs off the UI thread and keeps names that start with the
                // typed text, or that have a space-separated word starting with it, ignoring case.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initNet() {

    }
}
