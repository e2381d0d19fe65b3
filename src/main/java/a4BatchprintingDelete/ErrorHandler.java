package a4BatchprintingDelete;

/**
 * Receives the errors of the binary preferences store.
 */
public interface ErrorHandler {

    void logError(Exception exception);
}
