package performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.landarix.sensors.SensorsCollector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.api4.ApiManager;
import app.auth.ApiTestSupport;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import phomemo.api.MiscApi;
import stubs.api.ApiServer;

/** APM: each call of the app's API client is timed and reported to analytics as a PerformanceRequest event. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceInterceptorTest {

    @Test
    public void apiCallsAreTimedAndReportedWithTheirOutcome() throws Exception {
        ApiServer server = SensorsCollector.start();
        ApiTestSupport.pointApiAt(server);

        Long time = ApiManager.createService(MiscApi.class).getTime().timeout(30, TimeUnit.SECONDS).blockingGet().data;
        assertNotNull(time);
        // this call's own report: the collector keeps the run's reports, among them the app's earlier calls of this path
        JsonObject ok = SensorsCollector.received("PerformanceRequest", "request_url", server.baseUrl() + "/api/base/v1/time");
        assertNotNull("the call was reported", ok);
        assertTrue(ok.get("is_success").getAsBoolean());
        assertTrue(ok.get("duration").getAsLong() >= 0);
        assertTrue(!ok.has("error_reason"));

        // A path the server doesn't know: the same client reports the failure with its HTTP status.
        Request request = new Request.Builder().url(server.baseUrl() + "/api/none/v1/missing").build();
        try (Response response = ApiManager.getInstance().getOkHttpClient().newCall(request).execute()) {
            assertEquals(404, response.code());
        }
        JsonObject failed = SensorsCollector.received("PerformanceRequest", "request_url", "/api/none/v1/missing");
        assertNotNull("the failed call was reported", failed);
        assertTrue(!failed.get("is_success").getAsBoolean());
        assertTrue(failed.get("error_reason").getAsString().startsWith("Client Error: 404"));
    }

    /** A call that ends in an I/O error (nothing listens at the port) is reported as a failure too. */
    @Test
    public void aCallWithoutAnAnswerIsReportedAsFailed() throws Exception {
        SensorsCollector.start();
        int port;
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/api/none/v1/down";
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new PerformanceInterceptor()).build();
        assertThrows(IOException.class, () -> client.newCall(new Request.Builder().url(url).build()).execute());
        JsonObject failed = SensorsCollector.received("PerformanceRequest", "request_url", url);
        assertNotNull("the failed call was reported", failed);
        assertTrue(!failed.get("is_success").getAsBoolean());
    }
}
