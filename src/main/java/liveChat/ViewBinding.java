// Stand-in under a readable alias for androidx.viewbinding.ViewBinding (joined to U1.b_2, the renamed one).
package liveChat;

import android.view.View;

public interface ViewBinding extends U1.b_2 {
    @Override
    View getRoot();

    @Override
    default View C() {
        return getRoot();
    }
}
