package app.frozen;

import keepannotations.Keep;

@Keep
public interface Resolver {
    Listener resolve(ParamsUtil appPath, String resId, String destPath);

    public interface Listener {
        void onProgress(int number, long cost);

        void onDone();
    }
}
