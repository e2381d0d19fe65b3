/*
 * Holds one process-wide session id in a mutable static field that starts null.
 */
package session.store;

public class SessionHolder {
    static public String sessionId;
}
