// Stand-in under a shrinker-renamed name for androidx.viewbinding.ViewBinding (getRoot() renamed to C()).
package U1;

import android.view.View;

public interface b_2 extends androidx.viewbinding.ViewBinding {
    View C();

    @Override
    default View getRoot() {
        return C();
    }
}
