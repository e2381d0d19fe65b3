// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, no registry here serves it): the controller of a
// shown guide overlay. l() removes the overlay (the shrinker's name for remove()).
package com.app.hubert.guide.core;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import draft.GuideChangedListener;

public class Controller {
    public final ViewGroup anchor;
    public final FrameLayout overlay;
    public final GuideChangedListener listener;

    public Controller(ViewGroup anchor, FrameLayout overlay, GuideChangedListener listener) {
        this.anchor = anchor;
        this.overlay = overlay;
        this.listener = listener;
    }

    public void l() {
        if (overlay.getParent() == anchor) {
            anchor.removeView(overlay);
            if (listener != null) {
                listener.onRemoved(this);
            }
        }
    }
}
