package com.melrinor.flight.model;

import android.os.Looper;

import com.melrinor.flight.bean.AdTypeBean;
import com.melrinor.flight.bean.FlightDetailBean;
import com.melrinor.flight.bean.FlightListBean;
import com.melrinor.flight.bean.MachineAgeBean;
import com.melrinor.flight.bean.NoFlightListBean;
import com.melrinor.flight.bean.PlaneTicketBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import flightserver.FlightServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The model calls against the stand-in server (stubs/server) on the port of api_base_url.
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
        for (int i = 0; i < 200 && !result.done; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer from the model", result.done);
        return result;
    }

    private static <T> T success(Result result, Class<T> type) throws InterruptedException {
        await(result);
        assertEquals(null, result.failure);
        return type.cast(result.bean);
    }

    @Test
    public void routeSearchGivesTheTableFlightsOrAnEmptyList() throws Exception {
        Result result = new Result();
        FlightModel.getInstant().getFlightList("XMN", "PEK", DATE, result);
        FlightListBean list = success(result, FlightListBean.class);
        assertEquals(2, list.getData().size());
        FlightListBean.DataBean first = list.getData().get(0);
        assertEquals("MF8101", first.getNo());
        assertEquals("XMN", first.getSc());
        assertEquals("07:50", first.getSt());
        assertEquals("mf", first.getAirc().toLowerCase());

        Result none = new Result();
        FlightModel.getInstant().getFlightList("XMN", "CAN", DATE, none);
        assertTrue(success(none, FlightListBean.class).getData().isEmpty());
    }

    @Test
    public void numberSearchDetailTicketAndAgeGiveThatFlight() throws Exception {
        Result number = new Result();
        FlightModel.getInstant().getFlightList("CZ3736", DATE, number);
        NoFlightListBean.DataBean row = success(number, NoFlightListBean.class).getData().get(0);
        assertEquals("PEK", row.getScode());
        assertEquals("XMN", row.getEcode());
        assertEquals("2024-05-02", row.getArrfd());

        Result detail = new Result();
        FlightModel.getInstant().getFlightDetail("PEK", "XMN", DATE, "CZ3736", detail);
        FlightDetailBean.Data data = success(detail, FlightDetailBean.class).getData();
        assertEquals("CZ3736", data.getFlightNo());
        assertEquals(DATE, data.getFlightDate());
        assertEquals("北京首都", data.getDepAirport().getName());
        assertEquals(3, data.getArrAirport().getItems().size());
        assertEquals("已到达", data.getState().getText());

        // detailParam is sent URL-encoded and signed in that form
        Result ticket = new Result();
        FlightModel.getInstant().getPlaneTicketDetail("PEK", "XMN", DATE, "CZ3736", "CZ3736|" + DATE + "|PEK-XMN", ticket);
        PlaneTicketBean.Data ticketData = success(ticket, PlaneTicketBean.class).getData();
        assertEquals("2小时55分", ticketData.getTit());
        assertEquals("http://127.0.0.1:" + PORT + "/cabin/CZ3736.html", ticketData.getCabinurl());

        Result age = new Result();
        FlightModel.getInstant().getMachineAge("PEK", "XMN", DATE, "CZ3736", age);
        MachineAgeBean.Plane plane = success(age, MachineAgeBean.class).getData().getPlane();
        assertEquals(10500, Integer.parseInt(plane.getFlyTime()));
        assertEquals("11.4", plane.getAge());
        assertNotNull(plane.getCabinUrl());

        Result ad = new Result();
        CommentModel.getInstant().getAdType("1", ad);
        assertEquals(200, success(ad, AdTypeBean.class).getCode());
    }

    @Test
    public void wrongSignReachesOnFailureWithTheServerMessage() throws Exception {
        System.setProperty("flightserver.secret", "ANOTHER_SECRET");
        try {
            Result result = new Result();
            FlightModel.getInstant().getFlightList("XMN", "PEK", DATE, result);
            await(result);
            assertEquals(null, result.bean);
            assertEquals("签名错误", result.failure);
        } finally {
            System.clearProperty("flightserver.secret");
        }
    }

    @Test
    public void unreachableServerReachesOnFailureWithAMessage() throws Exception {
        server.stop();
        try {
            Result result = new Result();
            FlightModel.getInstant().getFlightDetail("XMN", "PEK", DATE, "MF8101", result);
            await(result);
            assertEquals(null, result.bean);
            assertFalse(result.failure.isEmpty());
        } finally {
            server = FlightServer.start(PORT);
        }
    }
}
