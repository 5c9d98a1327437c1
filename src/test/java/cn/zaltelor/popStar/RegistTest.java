/*
 * Runs popStar.Regist against a local RegisterServer whose URL is passed through the
 * popStar.register.url system property. Regist finishes before it returns, since each test reads
 * the server's form and the game's calls straight after it. A server reply reaches the game
 * through RegisterCallback, and a failed connection through RegisterFailedCallback.
 */
package cn.zaltelor.popStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

import stubs.RegisterServer;
import stubs.ShadowPopStar;

/** The install is registered with the channel's server (the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {
    private RegisterServer server;
    private ShadowTelephonyManager telephony;

    @Before
    public void launch() throws IOException {
        popStar activity = Robolectric.buildActivity(popStar.class).setup().get();
        ShadowPopStar.calls.clear();
        telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        telephony.setDeviceId("860000000000001");
        telephony.setNetworkOperatorName("China Mobile");
        server = new RegisterServer();
        // The property is cleared after each test, so later tests do not post to a stopped server.
        System.setProperty("popStar.register.url", server.url());
    }

    @After
    public void stop() {
        System.clearProperty("popStar.register.url");
        server.stop();
    }

    @Test
    public void registersTheSimAndHandsTheReplyToTheGame() {
        telephony.setSimSerialNumber("89860000000000000001");
        popStar.Regist("g1", "c7");

        // The reply says registered, so the sign Regist sent equals the MD5 of g1, c7 and the SIM
        // serial joined together.
        assertEquals(Collections.singletonList("RegisterCallback(registered 89860000000000000001)"),
                ShadowPopStar.calls);
        Map<String, String> form = server.form;
        assertEquals("g1", form.get("game_id"));
        assertEquals("c7", form.get("channel_id"));
        assertEquals("860000000000001", form.get("imei"));
        assertEquals("89860000000000000001", form.get("sim"));
        // The server decodes the form once, so a plus here means the body carried an encoded plus:
        // the operator name's space arrives as a plus.
        assertEquals("China+Mobile", form.get("network"));
        assertEquals(popStar.getPhoneNumber(), form.get("phone"));
        assertEquals("89860000000000000001", form.get("name"));
        assertEquals(android.os.Build.VERSION.RELEASE, form.get("os"));
        assertEquals(android.os.Build.MODEL, form.get("nickname"));
        assertTrue(form.get("display"), form.get("display").matches("\\d+x\\d+"));
    }

    @Test
    public void withoutASimTheImeiIsTheName() {
        telephony.setSimSerialNumber(null);
        popStar.Regist("g1", "c7");

        // With no SIM serial, the sim field is the fixed 0123456, and the name, and so the signed
        // value, becomes the IMEI.
        assertEquals("0123456", server.form.get("sim"));
        assertEquals(Collections.singletonList("RegisterCallback(registered 860000000000001)"),
                ShadowPopStar.calls);
    }

    @Test
    public void anUnreachableServerFailsTheRegistration() throws IOException {
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so Regist's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("popStar.register.url", "http://127.0.0.1:" + closedPort + "/regist");
        popStar.Regist("g1", "c7");

        assertEquals(Collections.singletonList("RegisterFailedCallback()"), ShadowPopStar.calls);
    }
}
