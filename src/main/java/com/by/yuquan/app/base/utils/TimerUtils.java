/*
 * Builds a countdown TextView whose text is the format string with HH, mm and ss replaced by the
 * remaining time. The text is rebuilt as a SpannableString on every render. Digit runs get
 * DigitSpan, which draws the background drawable padded around the digits, and the other runs get
 * the gap color. The deadline is fixed at construction on the elapsedRealtime clock. tick reposts
 * itself only while the view is attached to a window, so it stops on detach and resumes at the
 * right remaining time on re-attach. Style setters store their value, re-render at once and return
 * this for chaining.
 */
package com.by.yuquan.app.base.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * 倒计时文字：按格式（如 "HH mm ss"）显示剩余时间，数字段带背景，分隔部分用间隔色；
 * 显示在窗口上时每秒刷新，到 0 停止
 */
public class TimerUtils {

    private final TextView mDateTv;
    private final String format;
    private final Drawable background;
    /**
     * The deadline is absolute on the elapsedRealtime clock, so changes to the wall clock do not
     * shift the countdown.
     */
    private final long endTime;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private int textColor = Color.BLACK;
    private int gapColor = Color.BLACK;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            render(left);
            if (left > 0) {
                // The delay lands just past the next whole-second boundary. With 5300 ms left,
                // waiting 301 ms leaves 4999 ms, which shows as 4 s.
                mDateTv.postDelayed(this, left % 1000 + 1);
            }
        }
    };

    /**
     * @param style      样式，目前只有一种（0）
     * @param millis     剩余毫秒数
     * @param drawableId 数字背景
     */
    public static TimerUtils getTimer(int style, Context context, long millis, String format, int drawableId) {
        return new TimerUtils(context, millis, format, drawableId);
    }

    private TimerUtils(Context context, long millis, String format, int drawableId) {
        this.format = format;
        this.background = ContextCompat.getDrawable(context, drawableId);
        this.endTime = SystemClock.elapsedRealtime() + millis;
        mDateTv = new TextView(context);
        // tick runs on attach, which renders at once and starts the loop. removeCallbacks on
        // detach stops the loop while the view is off screen.
        mDateTv.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                tick.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mDateTv.removeCallbacks(tick);
            }
        });
        // The first render uses millis itself, so the text exists before the view is ever
        // attached.
        render(millis);
    }

    /**
     * 剩余毫秒数按格式写出：HH 为总小时数，mm 分，ss 秒，不足一秒的舍去
     */
    public static String formatTime(String format, long millis) {
        // Negative input shows as zero, and hours are not capped at 24. For example, 90061000 ms
        // is 90061 s, which gives HH=25, mm=01, ss=01.
        long seconds = Math.max(0, millis) / 1000;
        return format.replace("HH", two(seconds / 3600))
                .replace("mm", two(seconds % 3600 / 60))
                .replace("ss", two(seconds % 60));
    }

    private static String two(long value) {
        // Values are padded only up to two digits; 100 or more keeps all its digits.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private void render(long millis) {
        String text = formatTime(format, millis);
        SpannableString span = new SpannableString(text);
        int i = 0;
        // The text is split into maximal runs of digits and non-digits. For example, "01 02 03"
        // gives digit runs 01, 02 and 03 with single-space gap runs between them.
        while (i < text.length()) {
            int j = i;
            boolean digit = Character.isDigit(text.charAt(i));
            while (j < text.length() && Character.isDigit(text.charAt(j)) == digit) {
                j++;
            }
            // Fresh spans are built on each render, so changed colors or padding show on the next
            // render.
            span.setSpan(digit ? new DigitSpan() : new ForegroundColorSpan(gapColor), i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = j;
        }
        mDateTv.setText(span);
    }

    private void refresh() {
        // The time is recomputed from the deadline, so style setters display the current remaining
        // time rather than the starting value.
        render(endTime - SystemClock.elapsedRealtime());
    }

    public TimerUtils setTimerPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        refresh();
        return this;
    }

    public TimerUtils setTimerTextColor(int color) {
        textColor = color;
        refresh();
        return this;
    }

    /**
     * Unlike the other setters this one does not call refresh, because setTextSize itself triggers
     * a new layout.
     */
    public TimerUtils setTimerTextSize(int px) {
        mDateTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        return this;
    }

    public TimerUtils setTimerGapColor(int color) {
        gapColor = color;
        refresh();
        return this;
    }

    public TextView getmDateTv() {
        return mDateTv;
    }

    /**
     * 数字段：先画背景，再在内边距里画数字
     */
    private class DigitSpan extends ReplacementSpan {

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The line's font metrics grow by the vertical padding so the background drawn in draw
            // fits within the line.
            if (fm != null) {
                paint.getFontMetricsInt(fm);
                fm.top -= paddingTop;
                fm.ascent -= paddingTop;
                fm.descent += paddingBottom;
                fm.bottom += paddingBottom;
            }
            // This width must equal the background width computed in draw, otherwise neighbouring
            // text would overlap the background.
            return Math.round(paint.measureText(text, start, end)) + paddingLeft + paddingRight;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            if (background != null) {
                int width = Math.round(paint.measureText(text, start, end)) + paddingLeft + paddingRight;
                // The background runs from the ascent minus top padding to the descent plus bottom
                // padding around baseline y, matching the metrics grown in getSize.
                background.setBounds((int) x, y + fm.ascent - paddingTop, (int) x + width, y + fm.descent + paddingBottom);
                background.draw(canvas);
            }
            // The shared paint's color is set to textColor so digits ignore the TextView's own
            // text color.
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x + paddingLeft, y, paint);
        }
    }
}
