/*
 * Keeps the current Handler in a volatile static field, initially a NoOpHandler; get returns it.
 */
package app.resources2;

public final class HandlerHolder {
    public static final Handler DEFAULT = new NoOpHandler(0);
    public static volatile Handler current = HandlerHolder.DEFAULT;

    public static Handler get() {
        return HandlerHolder.current;
    }
}
