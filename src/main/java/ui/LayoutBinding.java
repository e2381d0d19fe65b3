// Stand-in under a readable alias for androidx.viewbinding.ViewBinding (its C() kept for the classes that implement it).
package ui;

import android.view.View;

public interface LayoutBinding extends androidx.viewbinding.ViewBinding {
    @Override
    View getRoot();

    default View C() {
        return getRoot();
    }
}
