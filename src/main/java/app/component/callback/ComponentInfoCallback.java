package app.component.callback;

import componentapi.ComponentInfoListener;

/** The component-info listener under the name the start guard (TimeoutGuard) gives it. */
public interface ComponentInfoCallback extends ComponentInfoListener {
}
