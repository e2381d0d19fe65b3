// Stand-in under a readable alias for androidx.viewbinding.ViewBinding (its C() kept for the classes that implement it).
package liveChat;

import android.view.View;

public interface ViewBinding extends androidx.viewbinding.ViewBinding {
    @Override
    View getRoot();

    default View C() {
        return getRoot();
    }
}
