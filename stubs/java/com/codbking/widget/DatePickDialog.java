/*
 * Stand-in for PickTime's DatePickDialog (com.codbking.widget), written from the app's callers:
 * a dialog with a plain android.widget.DatePicker.
 */
package com.codbking.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Shows the picked day as a message above a date picker; OK hands the day to the sure listener.
 */
public class DatePickDialog extends AlertDialog {
    private final DatePicker datePicker;
    private final TextView messageView;
    private SimpleDateFormat messageFormat = new SimpleDateFormat("yyyy-MM-dd");
    private OnSureLisener onSureLisener;
    private OnChangeLisener onChangeLisener;

    public DatePickDialog(Context context) {
        super(context);
        // The views take the dialog's theme.
        Context dialogContext = getContext();
        LinearLayout layout = new LinearLayout(dialogContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        messageView = new TextView(dialogContext);
        messageView.setGravity(Gravity.CENTER);
        int padding = (int) (8 * dialogContext.getResources().getDisplayMetrics().density);
        messageView.setPadding(0, padding, 0, 0);
        layout.addView(messageView);
        datePicker = new DatePicker(dialogContext);
        datePicker.setCalendarViewShown(false);
        Calendar today = Calendar.getInstance();
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        showMessage();
                        if (onChangeLisener != null) {
                            onChangeLisener.onChanged(getDate());
                        }
                    }
                });
        layout.addView(datePicker);
        setView(layout);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                datePicker.clearFocus();
                if (onSureLisener != null) {
                    onSureLisener.onSure(getDate());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        showMessage();
    }

    /**
     * Lets the user pick only from limit years before to limit years after this year.
     */
    public void setYearLimt(int limit) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar min = Calendar.getInstance();
        min.clear();
        min.set(year - limit, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.clear();
        max.set(year + limit, Calendar.DECEMBER, 31);
        datePicker.setMinDate(min.getTimeInMillis());
        datePicker.setMaxDate(max.getTimeInMillis());
    }

    /**
     * A plain date picker always offers year, month and day, which is the only type there is.
     */
    public void setType(DateType type) {
    }

    /**
     * Sets the SimpleDateFormat pattern of the message that shows the picked day.
     */
    public void setMessageFormat(String format) {
        messageFormat = new SimpleDateFormat(format);
        showMessage();
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTime();
    }

    private void showMessage() {
        messageView.setText(messageFormat.format(getDate()));
    }
}
