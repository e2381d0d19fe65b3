// Stand-in under a shrinker-renamed or alias name for androidx.core.app.ActivityOptionsCompat; is one, so it can go to launchers and routes.
package transition;

import android.app.Activity;
import android.app.PendingIntent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

public class SharedElementOptions extends ActivityOptionsCompat {
    private final ActivityOptionsCompat options;

    protected SharedElementOptions(ActivityOptionsCompat options) {
        this.options = options;
    }

    public static SharedElementOptions makeSceneTransition(Activity activity, View sharedElement, String sharedElementName) {
        return new SharedElementOptions(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName));
    }

    public static SharedElementOptions create(Activity activity, View sharedElement, String sharedElementName) {
        return new SharedElementOptions(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName));
    }

    public static SharedElementOptions makeSceneTransitionAnimation(Activity activity, View sharedElement, String sharedElementName) {
        return new SharedElementOptions(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName));
    }

    public static SharedElementOptions makeOptions(Activity activity, View sharedElement, String sharedElementName) {
        return new SharedElementOptions(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName));
    }

    @Override
    public Bundle toBundle() {
        return options.toBundle();
    }

    @Override
    public void update(ActivityOptionsCompat otherOptions) {
        options.update(otherOptions);
    }

    @Override
    public void requestUsageTimeReport(PendingIntent receiver) {
        options.requestUsageTimeReport(receiver);
    }

    @Override
    public ActivityOptionsCompat setLaunchBounds(Rect screenSpacePixelRect) {
        options.setLaunchBounds(screenSpacePixelRect);
        return this;
    }

    @Override
    public Rect getLaunchBounds() {
        return options.getLaunchBounds();
    }
}
