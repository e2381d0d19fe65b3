package app.auth;

import stubs.api.ApiServer;

/** A test's own API stand-in with the app pointed at it; the activities the test builds are closed after it, newest first. */
public class ApiServerRule extends BuiltActivities {

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        super.before();
        server = ApiServer.start();
        ApiTestSupport.pointApiAt(server);
    }

    @Override
    protected void after() {
        super.after();
        server.stop();
    }
}
