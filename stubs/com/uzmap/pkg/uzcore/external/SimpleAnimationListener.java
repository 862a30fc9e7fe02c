// Stand-in for the APICloud engine's com.uzmap.pkg.uzcore.external.SimpleAnimationListener, which no registry
// serves: an animation listener that only hears the end.
package com.uzmap.pkg.uzcore.external;

import android.view.animation.Animation;

public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    public abstract void onAnimationFinished();

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        onAnimationFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
