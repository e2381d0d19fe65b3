package app.log;

/** The app's logger under this package's name: the same as logging.Logger2. */
public final class Logger2 extends logging.Logger2 {

    private Logger2() {
    }
}
