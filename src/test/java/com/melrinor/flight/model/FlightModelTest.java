/*
 * Calls CommentModel and FlightModel against a FlightServer started once for the class on port
 * 18080 and checks what reaches the CallBack. Result records the bean or the failure message and
 * sets done; await polls done while idling the main looper, where the models deliver their
 * answers. success also asserts that there was no failure and casts the bean. One test changes the
 * flightserver.secret system property, and another stops the server and restarts it in finally, so
 * later tests still find it running.
 */
package com.melrinor.flight.model;

import android.os.Looper;

import com.melrinor.flight.bean.AdTypeBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import flightserver.FlightServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The model's error paths, and the ad type call, against the stand-in server (stubs/server) on the
 * port of api_base_url.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightModelTest {

    private static final int PORT = 18080;
    private static final String DATE = "2024-05-01";
    private static FlightServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FlightServer.start(PORT);
    }

    @AfterClass
    public static void stopServer() {
        // server is null when FlightServer.start threw in startServer.
        if (server != null) {
            server.stop();
        }
    }

    /** What a model hands to its CallBack. */
    private static class Result implements CallBack<Object> {
        Object bean;
        String failure;
        boolean done;

        @Override
        public void onSuccess(Object bean, boolean isSuccess, String msg) {
            this.bean = bean;
            done = true;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
            done = true;
        }
    }

    /** Waits for the answer, delivered on the main looper. */
    private static Result await(Result result) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds, before the assertion below fails.
        for (int i = 0; i < 200 && !result.done; i++) {
            Thread.sleep(25);
            // Sleeping gives the reply time to arrive, and idle runs what was posted to the main
            // looper, so the callback fires on this thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer from the model", result.done);
        return result;
    }

    private static <T> T success(Result result, Class<T> type) throws InterruptedException {
        await(result);
        // Fails, showing the message, if onFailure ran instead of onSuccess.
        assertEquals(null, result.failure);
        return type.cast(result.bean);
    }

    @Test
    public void adTypeComesFromTheServer() throws Exception {
        Result ad = new Result();
        CommentModel.getInstant().getAdType("1", ad);
        assertEquals(200, success(ad, AdTypeBean.class).getCode());
    }

    @Test
    public void wrongSignReachesOnFailureWithTheServerMessage() throws Exception {
        System.setProperty("flightserver.secret", "ANOTHER_SECRET");
        // The property is cleared in finally, so later tests run with the default secret again.
        try {
            Result result = new Result();
            FlightModel.getInstant().getFlightList("XMN", "PEK", DATE, result);
            await(result);
            assertEquals(null, result.bean);
            // The test expects the failure text to be the message the server sent back.
            assertEquals("签名错误", result.failure);
        } finally {
            System.clearProperty("flightserver.secret");
        }
    }

    @Test
    public void unreachableServerReachesOnFailureWithAMessage() throws Exception {
        // Stopping the shared server makes the request fail to connect. It is restarted in finally
        // because other tests in the class may run after this one.
        server.stop();
        try {
            Result result = new Result();
            FlightModel.getInstant().getFlightDetail("XMN", "PEK", DATE, "MF8101", result);
            await(result);
            assertEquals(null, result.bean);
            // Only a non-empty message is required, because the wording of a connection error is
            // not fixed.
            assertFalse(result.failure.isEmpty());
        } finally {
            server = FlightServer.start(PORT);
        }
    }
}
