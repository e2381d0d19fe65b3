package componentapi;

import app.component.info.ComponentInfo;

/** Told by the component service (ComponentServiceImpl) each time a page's component info changes. */
public interface ComponentInfoListener {

    void onComponentInfoChanged(ComponentInfo info);
}
