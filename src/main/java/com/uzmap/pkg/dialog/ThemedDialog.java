/*
 * Builds an alert-style dialog entirely in code, without layout resources. The Builder collects a
 * title, a message, button labels with listeners, gravity and cancelability. create() then builds
 * a ContentView, hides every button that has no label, and gives the buttons left on the edge
 * corner-rounded backgrounds before installing the view as the dialog content. ContentView stacks
 * a title, a scrollable message area, a one-pixel divider and a row of negative, neutral and
 * positive buttons separated by dividers. Static helpers convert dp to pixels and build white,
 * press-highlighted backgrounds whose corners match the rounded white window background set by the
 * dialog constructor.
 */
package com.uzmap.pkg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ThemedDialog extends Dialog {
    /**
     * Setters only store values and return this for chaining; no view exists until create(), so
     * setters can be called in any order.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private String neutralText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private OnClickListener neutralListener;
        /**
         * The title is centered and the message left-aligned by default; both values are applied
         * to the views in create().
         */
        private int gravity = Gravity.CENTER;
        private int messageGravity = Gravity.LEFT;
        /**
         * Passed to Dialog.setCancelable, which governs the back key; taps outside the dialog are
         * handled separately by the constructor.
         */
        private boolean cancelable = true;
        /**
         * When set, create() puts this view in place of the scrollable message area, so any
         * message text is not displayed.
         */
        private View customView;

        /**
         * Only the context is kept; the second argument is not stored.
         */
        public Builder(Context context, Object mainImageResourceId) {
            this.context = context;
        }

        public Builder setMessage(String text) {
            this.message = text;
            return this;
        }

        /**
         * A null text hides the positive button in create(); a non-null text with a null listener
         * still gives a button that dismisses the dialog.
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean b) {
            this.cancelable = b;
            return this;
        }

        /**
         * Each call builds a new dialog and a new view tree from the current fields, so one
         * Builder can produce several dialogs. The button blocks depend on their order: with only
         * a positive label, the negative block hides the negative button and gives the positive
         * button both bottom corners rounded. With neither label, both buttons are gone and the
         * row keeps only its minimum height.
         */
        public ThemedDialog create() {
            final ThemedDialog dialog = new ThemedDialog(context);
            // Only back-key cancellation comes from the builder; outside taps were already
            // disabled when the dialog was constructed.
            dialog.setCancelable(this.cancelable);

            final ContentView contentView = new ContentView(context);
            // The title is applied even when null, in which case TextView shows empty text and the
            // default title set in buildLayout is replaced.
            contentView.titleView.setText(title);
            // Fake bold thickens the glyph strokes through the paint instead of switching to a
            // bold typeface.
            contentView.titleView.getPaint().setFakeBoldText(true);
            contentView.titleView.setGravity(gravity);

            // The neutral button and the divider to its left stay visible only when all three
            // labels are set. Otherwise both become GONE, so they take no space and the remaining
            // weighted buttons share the row.
            if (neutralText != null && positiveText != null && negativeText != null) {
                contentView.positiveButton.setText(positiveText);
                contentView.neutralButton
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the listener runs; the listener
                                // receives this dialog and the DialogInterface button constant
                                // identifying which button was pressed.
                                dialog.dismiss();
                                if (neutralListener != null) {
                                    neutralListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEUTRAL);
                                }
                            }
                        });
            } else {
                contentView.neutralButton.setVisibility(View.GONE);
                contentView.firstDivider.setVisibility(View.GONE);
            }
            if (positiveText != null) {
                contentView.positiveButton.setText(positiveText);
                contentView.positiveButton
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same dismiss-then-notify order as the neutral handler, reporting
                                // BUTTON_POSITIVE.
                                dialog.dismiss();
                                if (positiveListener != null) {
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            }
                        });
            } else {
                // Without positive text, the positive button and the divider to its left are
                // hidden. The negative button is now on the right edge, so it gets both bottom
                // corners rounded to fit the window shape.
                contentView.positiveButton.setVisibility(View.GONE);
                contentView.secondDivider.setVisibility(View.GONE);
                contentView.negativeButton
                        .setBackground(createBottomButtonBackground(true));
            }
            if (negativeText != null) {
                contentView.negativeButton.setText(negativeText);
                contentView.negativeButton
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same dismiss-then-notify order, reporting BUTTON_NEGATIVE.
                                dialog.dismiss();
                                if (negativeListener != null) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            }
                        });
            } else {
                // The same divider as in the positive branch is hidden, and the positive button
                // takes both rounded bottom corners. If the positive button was already hidden
                // above, the new background is never seen.
                contentView.negativeButton.setVisibility(View.GONE);
                contentView.secondDivider.setVisibility(View.GONE);
                contentView.positiveButton
                        .setBackground(createBottomButtonBackground(true));
            }

            // Text and gravity are only applied when a message exists; otherwise the message view
            // keeps its empty default text.
            if (message != null) {
                contentView.messageView.setText(message);
                contentView.messageView.setGravity(messageGravity);
            }
            if (customView != null) {
                // This removes the whole message area, including any message text set just above.
                contentView.setCustomView(customView);
            }

            // Must come after the constructor's requestWindowFeature, since window features can
            // only be requested before content is set.
            dialog.setContentView(contentView);
            return dialog;
        }

        public Builder setTitle(String string) {
            this.title = string;
            return this;
        }

        /**
         * Mirrors setPositiveButton: a null text hides the negative button in create().
         */
        public Builder setNegativeButton(String cancel, OnClickListener listener) {
            negativeText = cancel;
            negativeListener = listener;
            return this;
        }
    }

    /**
     * Builds its whole child tree in the constructor and exposes the children as fields. The
     * enclosing Builder reads and changes these fields directly, which Java allows for private
     * members of a nested class.
     */
    private static class ContentView extends LinearLayout {
        private Button negativeButton;
        private Button positiveButton;
        private TextView titleView;
        private TextView messageView;
        private LinearLayout messageContainer;
        private Button neutralButton;
        private View firstDivider;
        private View secondDivider;

        private ContentView(Context context) {
            super(context);
            this.setOrientation(LinearLayout.VERTICAL);
            this.setLayoutParams(new MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            buildLayout(context);
        }

        /**
         * Children are added in a fixed order: title, message container, horizontal divider, then
         * the button row. In the row, a left-to-right layout shows negative, first divider,
         * neutral, second divider, positive. create() relies on each divider sitting next to the
         * button it hides along with it.
         */
        private void buildLayout(Context context) {
            LinearLayout inner = new LinearLayout(context);
            inner.setOrientation(LinearLayout.VERTICAL);
            // The minimum width is converted to pixels: at density 2.0, 200dp is 400 px, so short
            // content cannot make the dialog narrower than that.
            inner.setMinimumWidth(dpToPx(context, 200));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            inner.setLayoutParams(lp);
            this.addView(inner);

            titleView = new TextView(context);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // Default title text, replaced in create() by the builder's title.
            titleView.setText("提示");
            LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = dpToPx(context, 10);
            tvlp.setMargins(margin, margin, margin, margin);
            titleView.setLayoutParams(tvlp);
            inner.addView(titleView);

            messageContainer = new LinearLayout(context);
            // At least 60dp tall, so a short or empty message still leaves space between the title
            // and the buttons.
            messageContainer.setMinimumHeight(dpToPx(context, 60));
            LinearLayout.LayoutParams mclp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mclp.gravity = Gravity.CENTER;
            mclp.bottomMargin = dpToPx(context, 10);
            messageContainer.setLayoutParams(mclp);
            inner.addView(messageContainer);

            messageView = new TextView(context);
            messageView.setTextColor(Color.BLACK);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            messageView.setText("");
            int dp5 = dpToPx(context, 5);
            messageView.setPadding(dp5, dp5, dp5, dp5);
            // The ScrollView lets the message scroll when it is taller than the space the dialog
            // window gives it.
            ScrollView scrollView = new ScrollView(context);
            messageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            scrollView.addView(messageView);
            LinearLayout.LayoutParams svlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            svlp.leftMargin = dpToPx(context, 15);
            svlp.rightMargin = dpToPx(context, 15);
            scrollView.setLayoutParams(svlp);
            messageContainer.addView(scrollView);

            View horizontalDivider = new View(context);
            // A raw 1 px height, not converted from dp, so the line stays one pixel thick on every
            // density.
            horizontalDivider.setBackgroundColor(0xffd1d1d1);
            horizontalDivider.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
            inner.addView(horizontalDivider);

            LinearLayout buttonContainer = new LinearLayout(context);
            buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
            // Keeps the button row at least 30dp tall, even when every button is GONE.
            buttonContainer.setMinimumHeight(dpToPx(context, 30));
            buttonContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            inner.addView(buttonContainer);

            negativeButton = new Button(context);
            // Rounded only at the bottom-left, matching the window corner when this is the
            // leftmost visible button.
            negativeButton.setBackground(createLeftButtonBackground());
            negativeButton.setTextColor(0xff0a998c);
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            negativeButton.setText("取消");
            // Keeps the label exactly as written instead of letting the theme upper-case button
            // text.
            disableAllCaps(negativeButton);
            LinearLayout.LayoutParams nblp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // All three buttons carry weight 1, so the row is split between whichever buttons
            // remain visible; a GONE button takes no share.
            nblp.weight = 1;
            negativeButton.setLayoutParams(nblp);
            buttonContainer.addView(negativeButton);

            firstDivider = new View(context);
            firstDivider.setBackgroundColor(0xffd1d1d1);
            // A 1 px wide divider stretched to the height of the row.
            LinearLayout.LayoutParams fvlp = new LinearLayout.LayoutParams(1,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            firstDivider.setLayoutParams(fvlp);
            buttonContainer.addView(firstDivider);

            neutralButton = new Button(context);
            // Square corners, because this button sits in the middle of the row between the two
            // dividers.
            neutralButton.setBackground(createBottomButtonBackground(false));
            neutralButton.setTextColor(0xff0a998c);
            neutralButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            neutralButton.setText("隐藏");
            disableAllCaps(neutralButton);
            LinearLayout.LayoutParams neulp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            neulp.weight = 1;
            neutralButton.setLayoutParams(neulp);
            buttonContainer.addView(neutralButton);

            secondDivider = new View(context);
            secondDivider.setBackgroundColor(0xffd1d1d1);
            LinearLayout.LayoutParams dvlp = new LinearLayout.LayoutParams(1,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            secondDivider.setLayoutParams(dvlp);
            buttonContainer.addView(secondDivider);

            positiveButton = new Button(context);
            // Rounded only at the bottom-right, matching the window corner when this is the
            // rightmost button.
            positiveButton.setBackground(createRightButtonBackground());
            positiveButton.setTextColor(0xff0a998c);
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            positiveButton.setText("确定");
            disableAllCaps(positiveButton);
            LinearLayout.LayoutParams pblp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            pblp.weight = 1;
            positiveButton.setLayoutParams(pblp);
            buttonContainer.addView(positiveButton);
        }

        /**
         * Removes the ScrollView that holds messageView, so the message is no longer shown, then
         * adds the given view with 3dp side margins. The view must not already have a parent,
         * because ViewGroup.addView throws IllegalStateException for a child that has one.
         */
        private void setCustomView(View customView) {
            messageContainer.removeAllViews();
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            p.leftMargin = dpToPx(getContext(), 3);
            p.rightMargin = dpToPx(getContext(), 3);
            customView.setLayoutParams(p);
            messageContainer.addView(customView);
        }
    }

    /**
     * Private, so dialogs come only from Builder.create(). The title feature is removed here,
     * before create() sets the content view. The window's default background is replaced by the
     * rounded white drawable, and taps outside do not cancel the dialog unless that setting is
     * changed later.
     */
    private ThemedDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(createWindowBackground());

        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel: 10dp at density 2.75
     * gives 27.5, which Math.round turns into 28.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * scale);
    }

    /**
     * The radii are eight pixel values, an x and y pair per corner in the order top-left,
     * top-right, bottom-right, bottom-left. The same radii go on both states, so the pressed shape
     * matches the normal one.
     */
    private static StateListDrawable createButtonBackground(float[] radius) {
        PaintDrawable normalDrawable = new PaintDrawable(Color.WHITE);
        normalDrawable.setCornerRadii(radius);
        PaintDrawable pressedDrawable = new PaintDrawable(0xffeaeaea);
        pressedDrawable.setCornerRadii(radius);

        StateListDrawable bg = new StateListDrawable();
        // The pressed entry must be added first, because StateListDrawable uses the first entry
        // that matches and the empty state set below matches every state.
        bg.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        bg.addState(new int[]{}, normalDrawable);
        return bg;
    }

    static void disableAllCaps(Button button) {
        // setAllCaps exists only from API level 14, so older devices skip the call; a null button
        // is ignored.
        if (Build.VERSION.SDK_INT >= 14 && button != null) {
            button.setAllCaps(false);
        }
    }

    /**
     * When rounded is true, the bottom-right and bottom-left corners get an 8 px radius, for a
     * button that is alone on the row. When false, every corner is square.
     */
    private static StateListDrawable createBottomButtonBackground(
            boolean rounded) {
        float[] radius = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        if (rounded) {
            radius = new float[]{0, 0, 0, 0, 8, 8, 8, 8};
        }
        return createButtonBackground(radius);
    }

    private static StateListDrawable createLeftButtonBackground() {
        // Only the last pair, the bottom-left corner, is 8 px.
        return createButtonBackground(new float[]{0, 0, 0, 0, 0, 0, 8, 8});
    }

    private static StateListDrawable createRightButtonBackground() {
        // Only the third pair, the bottom-right corner, is 8 px.
        return createButtonBackground(new float[]{0, 0, 0, 0, 8, 8, 0, 0});
    }

    /**
     * All four corners use 8 px, the same radius the button backgrounds use along the bottom edge,
     * so the buttons line up with the window outline.
     */
    private static Drawable createWindowBackground() {
        PaintDrawable windowBg = new PaintDrawable(Color.WHITE);
        windowBg.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8});
        return windowBg;
    }
}
