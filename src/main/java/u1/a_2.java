// Stand-in under a shrinker-renamed name for androidx.viewbinding.ViewBinding (getRoot() renamed to a()).
package u1;

import android.view.View;

public interface a_2 extends U1.b_2 {
    View a();

    @Override
    default View C() {
        return a();
    }

    @Override
    default View getRoot() {
        return a();
    }
}
