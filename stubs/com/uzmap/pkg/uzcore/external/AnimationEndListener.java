// Stand-in for the APICloud engine's com.uzmap.pkg.uzcore.external.AnimationEndListener, which no registry
// serves: an animation listener that only hears the end.
package com.uzmap.pkg.uzcore.external;

import android.view.animation.Animation;

public abstract class AnimationEndListener implements Animation.AnimationListener {

    public abstract void onEnd();

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        onEnd();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
