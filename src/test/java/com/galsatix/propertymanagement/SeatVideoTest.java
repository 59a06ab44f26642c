package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.Manifest;

import com.galsatix.propertymanagement.activity.seats.AnswerActivity;
import com.galsatix.propertymanagement.activity.seats.SeatVideoActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J26 cloud seat, J27 patrol post, J28 seat answering, J29 remote gate, J30 door monitoring, J31 hosting service. */
@RunWith(RobolectricTestRunner.class)
public class SeatVideoTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject event(String eventId) {
        synchronized (server.store()) {
            return server.store().find("seatEvents", "eventId", eventId).deepCopy();
        }
    }

    @Test
    public void seatCallRingsIsAnsweredAndOpensTheDoor() {
        toMainScreen();
        waitFor(() -> server.seats().connected("admin"), 10000);
        String eventId = server.seats().call("SP1001", "VISITOR_CALL_SEAT");
        AnswerActivity answer = follow(AnswerActivity.class);
        System.out.println("TEXTS " + texts(answer));
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(answer, R.id.lnAnswer);
        SeatVideoActivity video = follow(SeatVideoActivity.class);
        assertEquals("HANDLING", event(eventId).get("status").getAsString());
        settle(2000);
        System.out.println("TEXTS2 " + texts(video));
        click(video, R.id.btnAgreeAuth);
        waitFor(() -> event(eventId).toString().contains("OPEN_DOOR"), 5000);
        System.out.println("EVENT " + event(eventId));
    }
}
