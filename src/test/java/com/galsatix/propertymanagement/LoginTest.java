package com.galsatix.propertymanagement;

import static org.junit.Assert.assertTrue;
import static testsupport.AppDriver.*;

import com.galsatix.propertymanagement.homepage.JWGMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J4 to J10, J36: logging in and the account screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rightPasswordReachesMainScreen() {
        JWGMainActivity main = toMainScreen();
        assertTrue(texts(main).contains("工作台"));
    }
}
