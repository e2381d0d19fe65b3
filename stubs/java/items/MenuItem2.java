// Stand-in for the live-chat SDK's menu entry (vendor SDK core, not served): a title and an icon, as the chat's
// attachment menu (ActionListAdapter) lists them.
package items;

public class MenuItem2 {

    private final String title;
    private final int icon;

    public MenuItem2(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    /** The icon's drawable resource. */
    public int getIcon() {
        return icon;
    }
}
