/*
 * Checks popStar's static helpers outside payment. These cover ending the game through FinishGame,
 * the back key or the billing exit, and the device details read from TelephonyManager and Build.
 * They also cover the MD5 helper, the share chooser and the toasts posted through wxhandle. Most
 * effects land on the main looper, so tests idle it before asserting.
 */
package cn.zaltelor.popStar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import cn.cmgame.demo.CmgamePay;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

/** Exit, device details, MD5, share and the welcome toasts. */
@RunWith(RobolectricTestRunner.class)
public class PopStarTest {

    private static popStar launch() {
        return Robolectric.buildActivity(popStar.class).setup().get();
    }

    private static void runUiThread() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean pressed(popStar activity, int keyCode) {
        // The looper is idled after the key, so any work the key posts has run before the caller
        // checks isFinishing.
        boolean handled = activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        runUiThread();
        return handled;
    }

    @Test
    public void finishGameTheBackKeyAndTheSdkExitEndTheGame() {
        popStar finished = launch();
        // FinishGame takes no activity; it ends the one just launched.
        popStar.FinishGame();
        runUiThread();
        assertTrue(finished.isFinishing());

        popStar backed = launch();
        // Volume up is not handled: onKeyDown returns false and the game keeps running.
        assertFalse(pressed(backed, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(backed.isFinishing());
        pressed(backed, KeyEvent.KEYCODE_BACK);
        assertTrue(backed.isFinishing());

        popStar exited = launch();
        // Each launch rebinds CmgamePay.cmgamePay to the new activity, so this exit without a
        // callback finishes exited rather than the earlier ones.
        CmgamePay.cmgamePay.exit();
        runUiThread();
        assertTrue(exited.isFinishing());
    }

    @Test
    public void deviceDetailsComeFromTheDevice() throws Exception {
        popStar activity = launch();
        ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        telephony.setDeviceId("860000000000001");
        telephony.setSimSerialNumber("89860000000000000001");
        ShadowBuild.setModel("MI 2");
        ShadowBuild.setProduct("aries");
        ShadowBuild.setManufacturer("Xiaomi");

        assertEquals("860000000000001", popStar.getDeviceId_2());
        assertEquals("89860000000000000001", popStar.getSimSerialNumber());
        assertEquals("MI 2", popStar.getmodel());
        assertEquals("aries", popStar.getName());
        // getPhoneNumber joins manufacturer and product with a hyphen: Xiaomi and aries give
        // Xiaomi-aries.
        assertEquals("Xiaomi-aries", popStar.getPhoneNumber());
        File wlan0 = new File("/sys/class/net/wlan0/address");
        // Robolectric runs on the host, so getMac is checked against the host's own wlan0 address
        // file, or expected null when that file is absent.
        if (wlan0.exists()) {
            assertEquals(Files.readString(wlan0.toPath()).trim(), popStar.getMac());
        } else {
            assertNull(popStar.getMac());
        }
    }

    @Test
    public void md5IsLowercaseHex() {
        // These are the well-known MD5 digests of the empty string and of abc, written as 32
        // lowercase hex digits.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", popStar.MD5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", popStar.MD5("abc"));
    }

    @Test
    public void shareOpensTheChooserAndWelcomesShowToasts() {
        popStar activity = launch();
        // Share wraps an ACTION_SEND intent, carrying the text and a file Uri built from the path,
        // inside an ACTION_CHOOSER intent.
        popStar.Share("best score 120", "/sdcard/shot.png");
        runUiThread();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("best score 120", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The message's what picks the toast text, and obj is the name put before the comma.
        Message.obtain(popStar.wxhandle, 1, "Tom").sendToTarget();
        runUiThread();
        assertEquals("Tom,欢迎您进入游戏", ShadowToast.getTextOfLatestToast());
        Message.obtain(popStar.wxhandle, 2, "Tom").sendToTarget();
        runUiThread();
        assertEquals("Tom,欢迎您再次回来", ShadowToast.getTextOfLatestToast());
    }
}
