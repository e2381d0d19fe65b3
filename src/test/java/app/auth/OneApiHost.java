package app.auth;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * A phone's process has one API host from its start, and the API services that static repositories build once keep
 * it. This listener (surefire's `listener` property) picks a free loopback port for the whole test run before the
 * first test: each test's Application starts on it (`api.host`), and each test's API stand-in takes that port once the
 * one before stopped (`stubs.api.port`).
 */
public class OneApiHost extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("stubs.api.port", String.valueOf(free.getLocalPort()));
        }
        restoreRunHost();
    }

    /**
     * After a test that set its own host: the run's again (none outside a surefire run). It is read from the system
     * properties: the tests run this class in Robolectric's class loader, beside the listener's copy.
     */
    public static void restoreRunHost() {
        String port = System.getProperty("stubs.api.port");
        if (port == null) {
            System.clearProperty("api.host");
        } else {
            System.setProperty("api.host", "http://127.0.0.1:" + port);
        }
    }
}
