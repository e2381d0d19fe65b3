/*
 * Mutable holder of one title string, null until setTitle runs.
 */
package app.dialog;

public class TitleConfig {

    public String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
