/*
 * Mutable holder of an int value and an enabled flag with plain accessors; both start as 0 and
 * false.
 */
package logreport;

public class StatusHolder {
    public StatusHolder() {
    }

    public int value;
    public boolean enabled;

    public int getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
