// Stand-in for NewbieGuide's OnGuideChangedListener under the shrinker's name (no registry serves the library).
package draft;

import com.app.hubert.guide.core.Controller;

public interface GuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
