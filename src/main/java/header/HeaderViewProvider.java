package header;

import android.view.View;

/** A page that has a header view, which the main screen pads below the status bar (BaseHomeFragment.getHeaderView). */
public interface HeaderViewProvider {
    View getHeaderView();
}
