package app.jump;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import scheme.SchemeHandler;
import scheme.SchemeJumpConfig;

/**
 * Base of the app's deep-link handlers ("pho://path?query"). A handler names the paths it takes
 * (the part after "pho://", without the query) and opens its page from the full link text; the
 * context of the jump is held for getContext. The result goes back to the jump's callback.
 */
public abstract class PageJumpHandler implements SchemeHandler {

    /** Result of a jump that loads data before its page opens. */
    public interface PageDataListener {
        void onResult(boolean success, Map<String, String> data);
    }

    private Context context;

    public Context getContext() {
        return context;
    }

    /** Whether this handler takes the path (host and path of the link, no query). */
    public boolean canHandle(String path) {
        return isSupported(path) || matches(path);
    }

    public boolean isSupported(String path) {
        return false;
    }

    public boolean matches(String path) {
        return false;
    }

    /** Opens the page of the link text ("path?query"); opened from a deep link when the flag is set. */
    public void handle(String path, boolean openedFromDeeplink, PageDataListener listener) {
        onPathPrepared(path);
        handleJump(path, openedFromDeeplink, listener);
    }

    public void handleJump(String path, boolean openedFromDeeplink, PageDataListener listener) {
        open(path, openedFromDeeplink, listener);
    }

    public void open(String path, boolean openedFromDeeplink, PageDataListener listener) {
    }

    public void onPathPrepared(String path) {
    }

    /**
     * Whether the jump is over once handle returns. Handlers that first load data answer false and
     * report through their PageDataListener.
     */
    public boolean canContinue() {
        return true;
    }

    @Override
    public boolean canHandle(Uri uri) {
        return uri != null && canHandle(pathOf(uri));
    }

    @Override
    public boolean handle(Context contextForJump, SchemeJumpConfig jumpConfig) {
        return canHandle(jumpConfig.toUri()) && jump(contextForJump, jumpConfig);
    }

    /** Opens the link's page from the given context, whatever canHandle says. */
    public boolean jump(Context contextForJump, SchemeJumpConfig jumpConfig) {
        context = contextForJump;
        String link = jumpConfig.getUri();
        int start = link.indexOf("://");
        String path = start < 0 ? link : link.substring(start + 3);
        SchemeJumpConfig.JumpCallback callback = jumpConfig.getCallBack();
        handle(path, jumpConfig.getFormOutside(), (success, data) -> {
            if (callback != null) {
                callback.onHandleOver(success, data);
            }
        });
        if (callback != null && canContinue()) {
            callback.onHandleOver(true, null);
        }
        return true;
    }

    /** "pho://main/aigc?x=1" gives "main/aigc". */
    public static String pathOf(Uri uri) {
        String host = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getPath();
        return TextUtils.isEmpty(path) ? host : host + path;
    }
}
