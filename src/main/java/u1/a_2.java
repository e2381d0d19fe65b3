// Stand-in under a shrinker-renamed name for androidx.viewbinding.ViewBinding (getRoot() renamed to a()).
package u1;

import android.view.View;

public interface a_2 extends androidx.viewbinding.ViewBinding {
    View a();

    default View C() {
        return a();
    }

    @Override
    default View getRoot() {
        return a();
    }
}
