package inconsistent;

import com.landarix.phomemo.R;

/**
 * Resource holder of the print toolbar: the print icon it shows.
 */
public final class TimeSlotAdapter {

    private TimeSlotAdapter() {
    }

    public static int getPrintIcon() {
        return R.drawable.ic_print;
    }
}
