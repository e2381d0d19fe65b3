// Stand-in for TourGuide (the tourguide.tourguide guide-overlay library; no registry here serves it): the settings of
// the tinted layer over the screen, with its hole over the target, the hole's frame and corner pictures, and what a
// click on it does.
package tourguide.tourguide;

import android.view.View;

import kotlin.jvm.functions.Function0;

public class Overlay {
    public enum Style { RECTANGLE, ROUNDED_RECTANGLE }

    Style style = Style.RECTANGLE;
    boolean disableClick;
    boolean disableClickThroughHole;
    final int backgroundColor = 0xB3000000;
    int frameBackgroundResource;
    int topRightDrawable;
    int bottomLeftDrawable;
    View.OnClickListener onClickListener;

    public void style(Function0<Style> style) {
        this.style = style.invoke();
    }

    public void disableClick(Function0<Boolean> disable) {
        this.disableClick = disable.invoke();
    }

    public void disableClickThroughHole(Function0<Boolean> disable) {
        this.disableClickThroughHole = disable.invoke();
    }

    public void frameBackgroundResource(Function0<Integer> resource) {
        this.frameBackgroundResource = resource.invoke();
    }

    public void topRightDrawable(Function0<Integer> resource) {
        this.topRightDrawable = resource.invoke();
    }

    public void bottomLeftDrawable(Function0<Integer> resource) {
        this.bottomLeftDrawable = resource.invoke();
    }

    public void onClickListener(Function0<View.OnClickListener> listener) {
        this.onClickListener = listener.invoke();
    }
}
