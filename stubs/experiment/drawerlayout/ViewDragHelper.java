// Stand-in for experiment.drawerlayout.ViewDragHelper (the APICloud engine's copy of the support library's drag
// helper), which no registry serves: hands on to android.support.v4.widget.ViewDragHelper.
package experiment.drawerlayout;

import android.view.View;
import android.view.ViewGroup;

public class ViewDragHelper {

    private final android.support.v4.widget.ViewDragHelper helper;

    private ViewDragHelper(android.support.v4.widget.ViewDragHelper helper) {
        this.helper = helper;
    }

    public static ViewDragHelper create(ViewGroup forParent, float sensitivity, Callback cb) {
        return new ViewDragHelper(android.support.v4.widget.ViewDragHelper.create(forParent, sensitivity, cb));
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        helper.setEdgeTrackingEnabled(edgeFlags);
    }

    public View findTopChildUnder(int x, int y) {
        return helper.findTopChildUnder(x, y);
    }

    /** captures no view unless a subclass says so */
    public abstract static class Callback extends android.support.v4.widget.ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return false;
        }
    }
}
