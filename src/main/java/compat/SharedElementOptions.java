// Stand-in under a shrinker-renamed or alias name for androidx.core.app.ActivityOptionsCompat; is one, so it can go to launchers and routes.
package compat;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

/** The same options as transition.SharedElementOptions, under this package's name. */
public class SharedElementOptions extends transition.SharedElementOptions {

    private SharedElementOptions(ActivityOptionsCompat options) {
        super(options);
    }

    public static SharedElementOptions makeSceneTransition(Activity activity, View sharedElement, String sharedElementName) {
        return new SharedElementOptions(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName));
    }
}
