/*
 * Bottom-anchored menu dialog with an optional title, a scrollable list of item rows with an
 * optional header row, and a cancel button; subclasses receive the chosen position through
 * onItemClick. setMenuData pushes the title, cancel text and items into the MenuContainer view
 * tree, while show and onShow slide the panel up. Item clicks, the cancel button, the back key,
 * touches reaching the dialog and cancel events all go through selectItem, which slides the panel
 * down, dismisses it and then reports the position plus one. The animating flag is shared by all
 * these paths and makes input arriving during either slide be ignored.
 */
package com.uzmap.pkg.shadow.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.uzmap.pkg.ui.graphics.DrawableUtil;
import com.uzmap.pkg.ui.util.StringUtil;
import com.uzmap.pkg.ui.util.ThreadUtil;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.UZStrings;
import com.uzmap.pkg.uzcore.external.SimpleAnimationListener;
import com.uzmap.pkg.uzcore.external.ViewUtil;
import com.uzmap.pkg.uzcore.uzmodule.ModuleParams;

import java.util.List;

/**
 * dialog to show on screen's bottom, it consists of an title and several of
 * items
 *
 */
public abstract class BottomMenuDialog extends Dialog implements
        DialogInterface.OnShowListener {


    private MenuData menuData;

    private MenuStyle menuStyle;

    private MenuContainer container;
    /**
     * True from show until the slide-in ends, and from a selection until the slide-out ends; while
     * true, further selections and dismiss touches are blocked.
     */
    private boolean animating;
    /**
     * Gates back-key and touch dismissal; it is set to true in the constructor and not reassigned
     * elsewhere in this class.
     */
    private boolean touchDismissEnabled;

    /**
     * construct the dialog which can be cancel by touch outside
     *
     * @param context
     */
    public BottomMenuDialog(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
        // Data and style must exist before the container is built. buildLayout styles the cancel
        // button from menuStyle, and its click listener reads menuData.
        menuData = new MenuData();
        menuStyle = new MenuStyle();
        touchDismissEnabled = true;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);

        if (ViewUtil.sdkVersion >= 14) {
            window.setDimAmount(0.30f);
        }
        setOnShowListener(this);
        // The framework does not handle outside touches. onTouchEvent reacts to them instead, so
        // the slide-out animation and the animating guard apply.
        setCanceledOnTouchOutside(false);

        container = new MenuContainer(context);

        // Framework cancellation is routed into the same animated path as the cancel button.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                selectItem(menuData.getCancelIndex());
            }
        });

    }

    /**
     * build the style object from given module object
     *
     * @param obj The module parameters
     * @return MenuStyle Good to use style object
     */
    public static MenuStyle obtainStyle(ModuleParams obj) {
        return MenuFactory.createStyle(obj);
    }

    /**
     * Slides the panel down by its parent's height over 200ms. Only after the slide ends is the
     * dialog dismissed, and onItemClick is posted to the UI thread so the subclass runs after the
     * dismissal.
     */
    private void slideOutAndSelect(final int index) {
        animating = true;
        //底部消失动画
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 1f);
        animation.setAnimationListener(new SimpleAnimationListener() {

            @Override
            public void onAnimationFinished() {
                // Calls Dialog.dismiss directly, skipping any dismiss override in a subclass.
                BottomMenuDialog.super.dismiss();
                animating = false;
                ThreadUtil.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        onItemClick(BottomMenuDialog.this, index);
                    }
                });
            }
        });
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        container.startAnimation(animation);
    }

    /**
     * Rebuilds the item rows from menuData.items. Each row gets a background type and top margin
     * based on its position, plus a click listener that reports its list position.
     */
    private void populateItems(final LinearLayout list) {
        if (list.getChildCount() > 0) {
            list.removeAllViews();
        }

        final List<String> items = menuData.items;
        final boolean hasHeader = menuData.hasHeader();
        // the header stays in the list (getCancelIndex counts it); a refresh finds it there already
        if (hasHeader && (items.isEmpty() || items.get(0) != menuData.header)) {
            items.add(0, menuData.header);
        }

        final boolean hasCancel = menuData.hasCancel();
        int index = 0;
        final int len = items != null ? items.size() : 0;
        final int lastIndex = len - 1;
        MenuItemView itemView;
        String item;
        int type;
        int topMargin;

        for (; index < len; index++) {
            item = items.get(index);
            if (StringUtil.isEmpty(item)) {
                item = "";
            }
            // background type of the item, chosen by its position in the list
            if (index == 0 && !hasCancel) {
                // Type 0 is used only for a first row when there is no cancel button, and it takes
                // precedence over type 2, so a single row without cancel gets 0. With cancel,
                // three rows get types 1, 1, 2; without cancel they get 0, 1, 2.
                type = 0;
            } else if (index == lastIndex) {
                type = 2;
            } else {
                type = 1;
            }

            // The first row sits flush only when there is no cancel button; every other row is
            // spaced by MenuStyle.itemMargin.
            topMargin = index == 0 && !hasCancel ? 0 : MenuStyle.itemMargin;
            // With a header, row 0 is built as the header variant of MenuItemView.
            if (index == 0 && hasHeader) {
                itemView = new MenuItemView(getContext(), type, true);
            } else {
                itemView = new MenuItemView(getContext(), type, false);
            }
            itemView.setIndex(index);
            itemView.setText(item);
            applyItemStyle(itemView, menuStyle);

            final LinearLayout.LayoutParams itemParams = ViewUtil.linearParams(ViewUtil.matchParent,
                    ViewUtil.wrapContent);
            itemParams.topMargin = topMargin;
            itemView.setLayoutParams(itemParams);

            list.addView(itemView);
            // Each listener captures its own row view and asks it for the index at click time,
            // instead of using the changing loop counter.
            final MenuItemView clicked = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View itemViewX) {
                    selectItem(clicked.getIndex());
                }
            });

        }
    }

    /**
     * obtain MenuData object from given module parameters
     *
     * @param obj
     * @return
     */
    public static MenuData obtainData(ModuleParams obj) {
        return MenuFactory.createData(obj);
    }

    private void selectItem(int index) {
        // Only the first selection made while idle counts. The +1 shifts list positions, so row 0
        // is reported to onItemClick as 1.
        if (animating) {
            return;
        }
        animating = true;
        slideOutAndSelect(index + 1);
    }

    /**
     * Shared by item rows and the cancel button, so both follow whatever menuStyle is current when
     * they are built or re-texted.
     */
    private static void applyItemStyle(TitleView button, MenuStyle style) {
        button.setTextStyle(style.textSize, style.textColor);
        button.setColors(style.titleTextColor, style.strokeColor);
    }

    /**
     * refresh the title text
     */
    public void refreshTitle() {
        // An empty title leaves any previously shown title in place.
        if (StringUtil.isEmpty(menuData.title)) {
            return;
        }
        container.setTitle(menuData.title);
    }

    /**
     * callback to notify which was selected when dialog dismissed
     *
     * @param dialog The dialog view
     * @param which  The selected item
     */
    public abstract void onItemClick(DialogInterface dialog, int which);

    /**
     * reset data of dialog
     *
     * @param data the menu data
     */
    public void setMenuData(MenuData data) {
        // Null is ignored and the previous data is kept; otherwise the title, cancel text and
        // items are refreshed in that order.
        if (data == null) {
            return;
        }
        menuData = data;
        refreshTitle();
        refreshMessage();
        refreshList();
    }


    /**
     * reset style of dialog
     *
     * @param style
     */
    public void setMenuStyle(MenuStyle style) {
        // Only stored. Rows already built keep the old style until the next refreshList, the
        // cancel button until the next setCancelText, and a title already shown keeps its old size
        // and color.
        menuStyle = style;
    }

    /**
     * refresh the cancel button's text from the message
     */
    public void refreshMessage() {
        if (StringUtil.isEmpty(menuData.message)) {
            return;
        }

        container.setCancelText(menuData.message);
    }

    /**
     * force to refresh the menu items, including header(if exists) and all
     * items that consists of middle part
     */
    public void refreshList() {
        // Without an item list, the existing rows stay unchanged.
        if (menuData.items == null) {
            return;
        }
        container.refreshItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.setupWindow(getWindow());

        // The container is created in the constructor and only attached here, at full width and
        // content height.
        setContentView(container, ViewUtil.layoutParams(
                ViewUtil.matchParent,
                ViewUtil.wrapContent));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key-down so the framework does not cancel at once; the release is
        // handled in onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // While animating, or with dismissal disabled, the release is consumed and nothing
            // happens.
            if (animating || !touchDismissEnabled) {
                return true;
            }
            selectItem(menuData.getCancelIndex());
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The slide-in is posted to run on the UI thread after the window is shown. It moves the
        // panel up by its parent's height over 350ms.
        ThreadUtil.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Animation sa = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                        0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                        1f, Animation.RELATIVE_TO_PARENT, 0f);
                sa.setAnimationListener(new SimpleAnimationListener() {

                    @Override
                    public void onAnimationFinished() {
                        animating = false;
                    }
                });
                sa.setDuration(350);
                // The container was made invisible in its constructor, so it does not appear in
                // its final place before the animation starts.
                container.setVisibility(View.VISIBLE);
                container.startAnimation(sa);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event reaching the dialog selects the cancel position when allowed, and every
        // event is consumed.
        if (!animating && touchDismissEnabled) {
            selectItem(menuData.getCancelIndex());
        }

        return true;
    }

    @Override
    public void show() {
        // Set before showing so that input during the slide-in is ignored; the animation in onShow
        // clears it.
        animating = true;
        super.show();

        if (container == null) {
            return;
        }

        // After showing, the window is pinned to the bottom at full width and content height.
        // Decor padding is removed so the panel reaches the screen edges.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    /**
     * Root view holding a vertical content column: a hidden title, a weighted ScrollView with the
     * item rows, and the cancel button below. It stays invisible until onShow animates it in.
     */
    private class MenuContainer extends RelativeLayout {

        // root layout containing all of views
        protected LinearLayout contentLayout;
        protected TitleView titleView;
        protected LinearLayout itemList;
        protected Button cancelButton;

        public MenuContainer(Context context) {
            super(context);
            setLayoutParams(ViewUtil.layoutParams(ViewUtil.matchParent,
                    ViewUtil.matchParent));
            setVisibility(View.INVISIBLE);
            buildLayout(context);
        }

        private void buildLayout(final Context context) {
            contentLayout = new LinearLayout(context);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setPadding(MenuStyle.padding, MenuStyle.padding, MenuStyle.padding, MenuStyle.padding);
            final RelativeLayout.LayoutParams contentParams = ViewUtil.relativeParams(
                    ViewUtil.matchParent, ViewUtil.wrapContent);
            // -1 is the value of RelativeLayout.TRUE, which turns the centering rule on.
            contentParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            contentLayout.setLayoutParams(contentParams);
            addView(contentLayout);

            titleView = new TitleView(context);

            final LinearLayout.LayoutParams titleParams = ViewUtil.linearParams(ViewUtil.matchParent, ViewUtil.wrapContent);
            titleView.setLayoutParams(titleParams);
            titleView.setVisibility(View.GONE);
            contentLayout.addView(titleView);

            final ScrollView listScroller = new ScrollView(context);
            listScroller.setFadingEdgeLength(1);
            final LinearLayout.LayoutParams listParams = ViewUtil.linearParams(ViewUtil.matchParent,
                    ViewUtil.wrapContent);
            // Weight 1 lets the list take the leftover height and scroll, so a long menu scrolls
            // while the cancel button keeps its place below.
            listParams.weight = 1;
            listScroller.setLayoutParams(listParams);
            contentLayout.addView(listScroller);

            itemList = new LinearLayout(context);
            itemList.setOrientation(LinearLayout.VERTICAL);
            DrawableUtil.setBackground(itemList, MenuFactory.createBackground(TitleView.cornerRadius,
                    Color.LTGRAY));
            final FrameLayout.LayoutParams contentListParams = new FrameLayout.LayoutParams(ViewUtil.matchParent, ViewUtil.wrapContent);
            itemList.setLayoutParams(contentListParams);

            listScroller.addView(itemList);

            cancelButton=new Button(context);

            // Fixed 46dp height, with padding-sized margins above and below.
            final LinearLayout.LayoutParams cacelParams = ViewUtil.linearParams(ViewUtil.matchParent, UZCoreUtil.dipToPix(46));
            cacelParams.topMargin = MenuStyle.padding;
            cacelParams.bottomMargin = MenuStyle.padding;
            cancelButton.setLayoutParams(cacelParams);
            applyItemStyle(cancelButton, menuStyle);
            contentLayout.addView(cancelButton);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(menuData.getCancelIndex());
                }
            });

        }

        public void refreshItems() {
            populateItems(itemList);
        }

        public void setTitle(String title) {
            titleView.setText(title);
            // Style is applied only the first time the title is shown; later calls change just the
            // text.
            if (titleView.getVisibility() != View.VISIBLE) {
                titleView.setTextSize(menuStyle.titleTextSize);
                titleView.setTextColor(menuStyle.titleTextColor);
                titleView.setVisibility(View.VISIBLE);
            }
        }

        public void setCancelText(String text) {
            // Empty text falls back to the shared default cancel string. The style is then
            // reapplied so that a newer menuStyle takes effect.
            if (StringUtil.isEmpty(text)) {
                text = UZStrings.cancelText;
            }
            cancelButton.setText(text);
            applyItemStyle(cancelButton, menuStyle);
        }

    }


}
