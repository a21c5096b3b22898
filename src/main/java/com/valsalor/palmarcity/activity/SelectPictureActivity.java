/*
 * Lets the user choose pictures from the device's media store and returns their file paths.
 * initView reads the limit and wires the confirm button and the row taps. initNet then queries all
 * external images, newest first, and fills a multiple-choice list. The ListView's checked
 * positions are the only selection state; on confirm they are mapped back to paths and sent as the
 * result.
 */
package com.valsalor.palmarcity.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valsalor.palmarcity.R;
import com.valsalor.palmarcity.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Lists the device's pictures; the user ticks up to intent_max_num of them, and the paths go back
 * as intent_selected_picture.
 */
public class SelectPictureActivity extends BaseActivity {
    private ListView lvPicture;
    /**
     * Paths in list order: index i is row i, which lets confirm map checked positions back to
     * files.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private int maxNum;

    @Override
    public void setContent() {
        setContentView(R.layout.activity_select_picture);
    }

    @Override
    public void initView() {
        // Defaults to one picture when the caller gives no limit.
        maxNum = getIntent().getIntExtra("intent_max_num", 1);
        initTitle(R.string.select_picture);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.sure));
        // lvPicture is assigned a few lines below; this listener reads it only when tapped, after
        // initView has finished.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selected = new ArrayList<>();
                SparseBooleanArray checked = lvPicture.getCheckedItemPositions();
                // Walks every row rather than only the checked ones, so the result keeps list
                // order (newest first) instead of tap order.
                for (int i = 0; i < paths.size(); i++) {
                    // SparseBooleanArray.get returns false for rows that were never ticked.
                    if (checked.get(i)) {
                        selected.add(paths.get(i));
                    }
                }
                Intent data = new Intent();
                data.putExtra("intent_selected_picture", selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        lvPicture = (ListView) findViewById(R.id.lv_picture);
        lvPicture.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap has already ticked the row when this runs, so the count includes it.
                // With maxNum 3, the fourth tick makes the count 4, so that row is unticked again
                // and the limit is shown.
                if (lvPicture.getCheckedItemCount() > maxNum) {
                    lvPicture.setItemChecked(position, false);
                    ToastUtils.showToast(SelectPictureActivity.this,
                            getResources().getString(R.string.picture_max, maxNum));
                }
            }
        });
    }

    @Override
    public void initNet() {
        // Asks only for the DATA column, which holds the file path, sorted by date added with the
        // newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column requested.
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        lvPicture.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
    }
}
