// Stand-in for the live-chat SDK's record of the host's current screen (vendor SDK core, not served): the page a chat
// is started from, as the SDK's page tracking notes it (the stand-in tracks no pages, so none).
package app.ui.hooks;

public final class CurrentPageHook {

    public static volatile String currentPage;

    private CurrentPageHook() {
    }
}
