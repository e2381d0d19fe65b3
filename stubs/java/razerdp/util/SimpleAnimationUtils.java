// Stand-in for BasePopup's animation helpers (razerdp; no registry here serves it): the listener adapter whose
// empty callbacks the older shell generation's label screens override one at a time.
package razerdp.util;

import android.view.animation.Animation;

public class SimpleAnimationUtils {

    public abstract static class AnimationListenerAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
