// Stand-in under a shrinker-renamed or alias name for androidx.core.app.ActivityOptionsCompat; is one, so it can go to launchers and routes.
package W;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

/** The same options as transition.SharedElementOptions, under this package's name. */
public class d_2 extends transition.SharedElementOptions {

    private d_2(ActivityOptionsCompat options) {
        super(options);
    }

    public static d_2 f(Activity activity, View sharedElement, String sharedElementName) {
        return new d_2(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, sharedElementName));
    }
}
