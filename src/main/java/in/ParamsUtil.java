package in;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** View helpers of the wide-print widgets. */
public final class ParamsUtil {
    private ParamsUtil() {
    }

    /** Clips the view to a rounded rectangle with the given corner radius in pixels. */
    public static void setCorner(View view, int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(radius > 0);
    }
}
