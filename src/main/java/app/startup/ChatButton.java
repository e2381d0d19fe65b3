/*
 * Mutable holder for a button's label, value, hint and icon strings, read and written through
 * getters, setters or the public fields directly.
 */
package app.startup;

public class ChatButton {
    public String label;
    public String value;
    public String icon;
    public String hint;

    /**
     * Parameters come as label, value, hint, icon, so the last two differ from the field
     * declaration order and swapping them compiles silently.
     */
    public ChatButton(String label, String value, String hint, String icon){
        this.label = label;
        this.value = value;
        this.icon = icon;
        this.hint = hint;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public String getValue() {
        return value;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
