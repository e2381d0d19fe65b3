// Stand-in for NewbieGuide's GuidePage (no registry here serves the library), under the shrinker's member names:
// k = addHighLight(view, shape, round, padding, relativeGuide), G = setEverywhereCancelable, E = setBackgroundColor.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import guidemodel.AnchoredGuide;

public class GuidePage {
    public final List<View> highLights = new ArrayList<>();
    public final List<AnchoredGuide> relativeGuides = new ArrayList<>();
    public boolean everywhereCancelable = true;
    public int backgroundColor;

    public GuidePage k(View view, HighLight.Shape shape, int round, int padding, AnchoredGuide relativeGuide) {
        highLights.add(view);
        relativeGuides.add(relativeGuide);
        return this;
    }

    public GuidePage G(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage E(int color) {
        backgroundColor = color;
        return this;
    }
}
