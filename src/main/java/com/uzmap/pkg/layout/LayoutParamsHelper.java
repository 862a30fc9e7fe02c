/*
 * Static helpers that build Android layout params and convert one kind into another, for moving a
 * view between RelativeLayout-style, FrameLayout and AbsoluteLayout parents. toFrameParams keeps
 * size and margins and turns RelativeLayout parent-alignment rules into frame gravity through
 * RULE_GRAVITY_MAP. toAbsoluteParams turns the left and top margins into absolute x and y.
 * scaleParams rewrites margins and fixed sizes in place by a factor, rounding through scale. The
 * only shared state is the rule-to-gravity table, which is filled once when the class loads.
 */
package com.uzmap.pkg.layout;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.widget.RelativeContainer;

import java.util.HashMap;

public final class LayoutParamsHelper {

    public static int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

    public static int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static ViewGroup.LayoutParams newParams(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
    }

    public static AbsoluteLayout.LayoutParams newAbsoluteParams(int width, int height, int left, int top) {
        return new AbsoluteLayout.LayoutParams(width, height, left, top);
    }

    public static FrameLayout.LayoutParams newFrameParams(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public static FrameLayout.LayoutParams newMatchFrameParams() {
        return newFrameParams(MATCH_PARENT, MATCH_PARENT);
    }

    public static LinearLayout.LayoutParams newLinearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    public static RelativeContainer.LayoutParams newRelativeParams(int width, int height) {
        return new RelativeContainer.LayoutParams(width, height);
    }

    public static RelativeContainer.LayoutParams newMatchRelativeParams() {
        return new RelativeContainer.LayoutParams(MATCH_PARENT, MATCH_PARENT);
    }

    public static FrameLayout.LayoutParams toFrameParams(ViewGroup.LayoutParams params) {

        // Width and height are always copied. Margins are copied only when the source carries
        // them; otherwise they keep the new params' default of zero.
        FrameLayout.LayoutParams frameLp = newFrameParams(params.width, params.height);
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            frameLp.leftMargin = mlp.leftMargin;
            frameLp.topMargin = mlp.topMargin;
            frameLp.rightMargin = mlp.rightMargin;
            frameLp.bottomMargin = mlp.bottomMargin;
        }

        // Each active rule found in RULE_GRAVITY_MAP adds its gravity bits, so ALIGN_PARENT_BOTTOM
        // plus CENTER_HORIZONTAL gives BOTTOM | CENTER_HORIZONTAL. Rules with no entry, such as
        // ones anchoring to a sibling, are ignored.
        int gravity = 0;
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) params;
            // getRules is indexed by rule verb, and a non-zero slot means that rule is set, so the
            // index i is the key looked up in the map.
            int[] rules = rlp.getRules();
            for (int i = 0; i < rules.length; i++) {
                if (rules[i] == 0) {
                    continue;
                }
                Integer sgravity = RULE_GRAVITY_MAP.get(i);
                if (sgravity == null) {
                    continue;
                }
                gravity |= sgravity;
            }
        }

        // When no mapped rule was found, the view is pinned to the top instead of keeping
        // FrameLayout's default gravity.
        if (gravity > 0) {
            frameLp.gravity = gravity;
        } else {
            frameLp.gravity = Gravity.TOP;
        }

        return frameLp;
    }

    public static AbsoluteLayout.LayoutParams toAbsoluteParams(ViewGroup.LayoutParams params) {
        // Only the left and top margins survive, as the absolute x and y. Right and bottom margins
        // have no counterpart and are dropped, and params without margins land at 0,0.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            return newAbsoluteParams(mlp.width, mlp.height, mlp.leftMargin, mlp.topMargin);
        } else {
            return newAbsoluteParams(params.width, params.height, 0, 0);
        }
    }

    /**
     * RelativeLayout params are copied into a RelativeContainer.LayoutParams flagged as converted.
     * Any other params object is returned unchanged, as the same instance.
     */
    public static ViewGroup.LayoutParams wrapRelative(ViewGroup.LayoutParams params) {
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeContainer.LayoutParams wrapped = new RelativeContainer.LayoutParams(
                    (RelativeLayout.LayoutParams) params);
            wrapped.setConverted(true);
            return wrapped;
        }
        return params;
    }

    /**
     * Changes the params in place, and params without margins are left untouched. All four margins
     * are scaled, but width and height only when non-negative, since MATCH_PARENT and WRAP_CONTENT
     * are negative sentinels that must pass through as they are. With scale 1.5, a width of 100
     * becomes 150 and a left margin of 3 becomes 5.
     */
    public static void scaleParams(ViewGroup.LayoutParams params, float scale) {
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
        int width = mlp.width;
        int height = mlp.height;
        int left = mlp.leftMargin;
        int top = mlp.topMargin;
        int right = mlp.rightMargin;
        int bottom = mlp.bottomMargin;

        int nTop = scale(top, scale);
        int nLeft = scale(left, scale);
        int nRight = scale(right, scale);
        int nBottom = scale(bottom, scale);

        int nWidth = width;
        int nHeight = height;

        if (width >= 0) {
            nWidth = scale(width, scale);
        }
        if (height >= 0) {
            nHeight = scale(height, scale);
        }

        mlp.topMargin = nTop;
        mlp.leftMargin = nLeft;
        mlp.bottomMargin = nBottom;
        mlp.rightMargin = nRight;
        mlp.width = nWidth;
        mlp.height = nHeight;

        // After scaling, frame params are forced to top gravity, discarding any gravity they had.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) mlp).gravity = Gravity.TOP;
        }
    }

    /**
     * Adds 0.5 before truncating, so positive products round half up: 3 × 1.5 = 4.5 gives 5.
     * Truncation goes toward zero, so a margin of -3 gives -4.5 + 0.5 = -4.
     */
    static int scale(int value, float scale) {
        return (int) (value * scale + 0.5f);
    }

    /**
     * Maps a RelativeLayout rule verb to the Gravity bits used by toFrameParams. The static block
     * fills it at class initialisation, before any method can read it.
     */
    static final HashMap<Integer, Integer> RULE_GRAVITY_MAP = new HashMap<>();
    static {
        RULE_GRAVITY_MAP.put(RelativeLayout.ALIGN_PARENT_TOP, Gravity.TOP);
        RULE_GRAVITY_MAP.put(RelativeLayout.ALIGN_PARENT_BOTTOM, Gravity.BOTTOM);
        RULE_GRAVITY_MAP.put(RelativeLayout.ALIGN_PARENT_START, Gravity.START);
        RULE_GRAVITY_MAP.put(RelativeLayout.ALIGN_PARENT_END, Gravity.END);
        RULE_GRAVITY_MAP.put(RelativeLayout.ALIGN_PARENT_LEFT, Gravity.LEFT);
        RULE_GRAVITY_MAP.put(RelativeLayout.ALIGN_PARENT_RIGHT, Gravity.RIGHT);
        RULE_GRAVITY_MAP.put(RelativeLayout.CENTER_IN_PARENT, Gravity.CENTER);
        RULE_GRAVITY_MAP.put(RelativeLayout.CENTER_HORIZONTAL, Gravity.CENTER_HORIZONTAL);
        RULE_GRAVITY_MAP.put(RelativeLayout.CENTER_VERTICAL, Gravity.CENTER_VERTICAL);
    }
}
