/*
 * Bottom-sheet dialog with five NumberPickers for year, month, day, hour and minute, limited to
 * the span between the begin and end timestamps. Year and month changes call updateRanges, which
 * narrows the month and day pickers to what stays inside that span. show sets the year, then the
 * month, then the day, and refreshes the ranges between steps so each value lands in a range
 * already built for it. The flags decide which pickers are visible and which fields getSelected
 * reads; they take effect at the next show.
 */
package com.by.yuquan.app.base.date;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.by.yuquan.app.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 底部弹出的日期（可带时分）选择器，可选范围为 [beginTimestamp, endTimestamp] 内的日期，确定后回调所选时间戳
 */
public class CustomDatePicker {
    /**
     * show(String) tries these in order, and the first pattern that consumes the whole string
     * wins.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "HH:mm"};
    private final Callback mCallback;
    private final Calendar mBegin = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private Dialog mDialog;
    /**
     * The hour and minute pickers have fixed ranges; show and updateRanges set the others.
     */
    private final NumberPicker mYear, mMonth, mDay, mHour, mMinute;
    private boolean mCanShowDay = true;
    /**
     * Off by default: only year, month and day show until setCanShowPreciseTime(true).
     */
    private boolean mCanShowPreciseTime = false;
    private boolean mOnlyShowPreciseTime = false;

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mCallback = callback;
        mBegin.setTimeInMillis(beginTimestamp);
        mEnd.setTimeInMillis(endTimestamp);
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(R.layout.dialog_date_picker);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mYear = mDialog.findViewById(R.id.date_picker_year);
        mMonth = mDialog.findViewById(R.id.date_picker_month);
        mDay = mDialog.findViewById(R.id.date_picker_day);
        mHour = mDialog.findViewById(R.id.date_picker_hour);
        mMinute = mDialog.findViewById(R.id.date_picker_minute);
        mHour.setMinValue(0);
        mHour.setMaxValue(23);
        mMinute.setMinValue(0);
        mMinute.setMaxValue(59);
        NumberPicker.OnValueChangeListener rangeUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        mYear.setOnValueChangedListener(rangeUpdater);
        mMonth.setOnValueChangedListener(rangeUpdater);
        mDialog.findViewById(R.id.date_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.date_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mCallback != null) mCallback.onTimeSelected(getSelected());
            }
        });
    }

    /** 年、月、日的可选范围随已选的年、月变化，不超出开始和结束日期 */
    private void updateRanges() {
        int year = mYear.getValue();
        // With begin 2020-03-15 and end 2021-06-10, year 2020 allows months 3 to 12 and year 2021
        // allows months 1 to 6.
        mMonth.setMinValue(year == mBegin.get(Calendar.YEAR) ? mBegin.get(Calendar.MONTH) + 1 : 1);
        mMonth.setMaxValue(year == mEnd.get(Calendar.YEAR) ? mEnd.get(Calendar.MONTH) + 1 : 12);
        int month = mMonth.getValue();
        // A cleared calendar on the first of the chosen month, used only for its day count, e.g.
        // 28 for February 2021.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        boolean beginMonth = year == mBegin.get(Calendar.YEAR) && month == mBegin.get(Calendar.MONTH) + 1;
        boolean endMonth = year == mEnd.get(Calendar.YEAR) && month == mEnd.get(Calendar.MONTH) + 1;
        // Continuing the example, March 2020 allows days 15 to 31 and June 2021 allows days 1 to
        // 10.
        mDay.setMinValue(beginMonth ? mBegin.get(Calendar.DAY_OF_MONTH) : 1);
        mDay.setMaxValue(endMonth ? mEnd.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private long getSelected() {
        Calendar c = Calendar.getInstance();
        // Time-only mode keeps today's date from the fresh calendar and changes only the hour and
        // minute.
        if (!mOnlyShowPreciseTime) {
            c.clear();
            // clear() zeroes the time, so a date without time is local midnight; with the day
            // hidden, the first of the month is used, e.g. 2021-06-01 00:00.
            c.set(mYear.getValue(), mMonth.getValue() - 1, mCanShowDay ? mDay.getValue() : 1);
        }
        if (mCanShowPreciseTime || mOnlyShowPreciseTime) {
            c.set(Calendar.HOUR_OF_DAY, mHour.getValue());
            c.set(Calendar.MINUTE, mMinute.getValue());
        }
        // Seconds and milliseconds are zeroed, which matters in time-only mode, where the calendar
        // still holds the current time.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public void show(long timestamp) {
        if (mDialog == null) return;
        Calendar c = Calendar.getInstance();
        // Clamps the start value into the range, e.g. a timestamp after end shows end; in
        // time-only mode only the lower bound applies.
        c.setTimeInMillis(Math.max(mBegin.getTimeInMillis(), mOnlyShowPreciseTime ? timestamp : Math.min(timestamp, mEnd.getTimeInMillis())));
        mYear.setMinValue(mBegin.get(Calendar.YEAR));
        mYear.setMaxValue(mEnd.get(Calendar.YEAR));
        mYear.setValue(c.get(Calendar.YEAR));
        // Builds the month range for the chosen year before the month is set.
        updateRanges();
        mMonth.setValue(c.get(Calendar.MONTH) + 1);
        // The second call builds the day range for the chosen month before the day is set.
        updateRanges();
        mDay.setValue(c.get(Calendar.DAY_OF_MONTH));
        mHour.setValue(c.get(Calendar.HOUR_OF_DAY));
        mMinute.setValue(c.get(Calendar.MINUTE));
        boolean date = !mOnlyShowPreciseTime;
        boolean time = mCanShowPreciseTime || mOnlyShowPreciseTime;
        mYear.setVisibility(date ? View.VISIBLE : View.GONE);
        mMonth.setVisibility(date ? View.VISIBLE : View.GONE);
        mDay.setVisibility(date && mCanShowDay ? View.VISIBLE : View.GONE);
        mHour.setVisibility(time ? View.VISIBLE : View.GONE);
        mMinute.setVisibility(time ? View.VISIBLE : View.GONE);
        mDialog.show();
    }

    /** dateStr 为 yyyy-MM-dd HH:mm、yyyy-MM-dd、yyyy-MM 或 HH:mm（当天），解析不了时显示当前时间 */
    public void show(String dateStr) {
        long timestamp = System.currentTimeMillis();
        for (String pattern : PATTERNS) {
            ParsePosition pos = new ParsePosition(0);
            // A null string matches no pattern, so the current time is kept.
            Date date = dateStr == null ? null : new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr, pos);
            // Requiring the whole string to be consumed stops a pattern from accepting only a
            // prefix of longer input.
            if (date != null && pos.getIndex() == dateStr.length()) {
                if ("HH:mm".equals(pattern)) {
                    Calendar time = Calendar.getInstance();
                    time.setTime(date);
                    Calendar today = Calendar.getInstance();
                    // An HH:mm match carries the default 1970 date, so only its hour and minute
                    // are moved onto today.
                    today.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
                    today.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
                    timestamp = today.getTimeInMillis();
                } else {
                    timestamp = date.getTime();
                }
                break;
            }
        }
        show(timestamp);
    }

    public void setCancelable(boolean cancelable) {
        if (mDialog != null) mDialog.setCancelable(cancelable);
    }

    public void setCanShowDay(boolean canShowDay) {
        mCanShowDay = canShowDay;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
    }

    /** 只选时、分（日期为当天） */
    public void setOnlyShowPreciseTime() {
        // Nothing on the same instance turns this off again.
        mOnlyShowPreciseTime = true;
    }

    public void setScrollLoop(boolean canLoop) {
        // Applies to all five pickers at once.
        for (NumberPicker picker : new NumberPicker[]{mYear, mMonth, mDay, mHour, mMinute}) {
            picker.setWrapSelectorWheel(canLoop);
        }
    }

    /** NumberPicker 设值时本就直接跳到该值、不滚动，没有可开关的滚动动画 */
    public void setCanShowAnim(boolean canShowAnim) {
    }

    public void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            // With the dialog dropped, later show and setCancelable calls do nothing.
            mDialog = null;
        }
    }
}
