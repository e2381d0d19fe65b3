package contentAlt;

/**
 * Receives a session status code (5012 token expired, 5058, 5070) from the token interceptor.
 */
public interface IntListener {

    void onStatus(int status);
}
