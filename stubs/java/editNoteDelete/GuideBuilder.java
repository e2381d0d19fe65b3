// Stand-in for NewbieGuide's Builder under the shrinker's name (no registry here serves the library): show() lays
// the first page over the anchor as a tinted overlay holding the page's guide layouts; the label with alwaysShow
// false shows a guide once per app install.
package editNoteDelete;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

import draft.GuideChangedListener;
import guidemodel.AnchoredGuide;

public class GuideBuilder {
    public final Activity activity;
    public String label;
    public View anchor;
    public boolean alwaysShow;
    public GuideChangedListener onGuideChangedListener;
    public final List<GuidePage> guidePages = new ArrayList<>();

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public Controller show() {
        SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
        if (guidePages.isEmpty() || (!alwaysShow && prefs.getInt(label, 0) > 0)) {
            return null;
        }
        prefs.edit().putInt(label, prefs.getInt(label, 0) + 1).apply();
        ViewGroup parent = (ViewGroup) (anchor != null ? anchor : activity.getWindow().getDecorView());
        GuidePage page = guidePages.get(0);
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(page.backgroundColor);
        Controller controller = new Controller(parent, overlay, onGuideChangedListener);
        for (AnchoredGuide guide : page.relativeGuides) {
            if (guide != null) {
                overlay.addView(guide.inflate(overlay, controller));
            }
        }
        if (page.everywhereCancelable) {
            overlay.setOnClickListener(v -> controller.l());
        } else {
            overlay.setClickable(true);
        }
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (onGuideChangedListener != null) {
            onGuideChangedListener.onShowed(controller);
        }
        return controller;
    }
}
