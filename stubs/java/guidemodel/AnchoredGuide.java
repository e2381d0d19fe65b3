// Stand-in for NewbieGuide's RelativeGuide under the shrinker's name (no registry here serves the library): a
// layout shown beside a highlighted view, its margin adjustable and its clicks bound by subclasses.
package guidemodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.core.Controller;

public class AnchoredGuide {
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int margin;
        public int gravity;
    }

    public final int layout;
    public final int gravity;
    public final int padding;

    public AnchoredGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public AnchoredGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    public View inflate(ViewGroup parent, Controller controller) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        MarginInfo info = new MarginInfo();
        info.gravity = gravity;
        info.margin = padding;
        adjustMargin(info, parent, view);
        bindClick(view, controller);
        return view;
    }

    public void adjustMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    public void bindClick(View view, Controller controller) {
    }
}
