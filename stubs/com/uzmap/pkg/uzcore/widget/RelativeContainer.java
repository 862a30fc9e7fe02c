// Stand-in for the APICloud engine's com.uzmap.pkg.uzcore.widget.RelativeContainer, which no registry serves:
// a RelativeLayout whose layout params remember whether they were converted from another layout's.
package com.uzmap.pkg.uzcore.widget;

import android.content.Context;
import android.widget.RelativeLayout;

public class RelativeContainer extends RelativeLayout {

    public RelativeContainer(Context context) {
        super(context);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {

        public boolean converted;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(RelativeLayout.LayoutParams source) {
            super(source);
        }

        public void setConverted(boolean converted) {
            this.converted = converted;
        }
    }
}
