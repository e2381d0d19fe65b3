/*
 * Handler implementation that declares no methods; each of its three constructors ignores its
 * arguments.
 */
package app.resources2;

public final class NoOpHandler implements Handler {
    public NoOpHandler(Settings settings) {
    }

    public NoOpHandler() {
    }

    public NoOpHandler(int unused) {
    }
}
