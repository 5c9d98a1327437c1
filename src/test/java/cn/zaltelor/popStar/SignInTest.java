/*
 * Runs popStar.initSDKThread, which signs in through EpayInit on another thread, and checks what
 * the game receives and which award ids are claimed. A test hands over any reply through
 * EpayInit.reply before starting the thread.
 */
package cn.zaltelor.popStar;

import static org.junit.Assert.assertEquals;

import com.android.easou.epay.EpayInit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ShadowPopStar;

/** The SDK starts on its own thread and the day's sign-in awards reach the game. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void launch() {
        Robolectric.buildActivity(popStar.class).setup();
        ShadowPopStar.calls.clear();
        // EpayInit is one instance for the whole run, so its claimed gifts stay between tests
        // unless cleared.
        EpayInit.getInstance().gifts.clear();
    }

    /** Waits, ten seconds at most, for the sign-in thread to fill the list to that size. */
    private static void awaitSize(List<?> list, int count) throws InterruptedException {
        // It returns quietly on timeout, and the assertions that follow then fail.
        for (int i = 0; i < 1000 && list.size() < count; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void awardsReachTheGameAndAreClaimed() throws InterruptedException {
        EpayInit.getInstance().reply("{\"response\":{\"code\":\"1\",\"user_id\":\"u1\",\"name\":\"Tom\","
                + "\"number\":\"2\",\"awards\":["
                + "{\"id\":\"a1\",\"class\":\"3\",\"type\":\"t\",\"value\":\"10\"},"
                + "{\"id\":\"a2\",\"class\":\"5\",\"type\":\"t\",\"value\":\"20\"}]}}");
        popStar.initSDKThread();
        // The wait is on gifts, so the test relies on the game calls arriving before the claim.
        // Award classes 3 and 5 become returnPayResultDelay calls, and both ids are claimed in one
        // call, joined by a comma.
        awaitSize(EpayInit.getInstance().gifts, 1);

        assertEquals(Arrays.asList("SetUserId(u1)", "returnPayResultDelay(3, 0)",
                "returnPayResultDelay(5, 0)"), ShadowPopStar.calls);
        assertEquals(Collections.singletonList("a1,a2"), EpayInit.getInstance().gifts);
    }

    @Test
    public void withoutAReplyTheGameGetsAnEmptyUserAndNoAward() throws InterruptedException {
        popStar.initSDKThread();
        awaitSize(ShadowPopStar.calls, 1);

        // With no reply the user id is null, and the game receives it as an empty string.
        assertEquals(Collections.singletonList("SetUserId()"), ShadowPopStar.calls);
        assertEquals(Collections.emptyList(), EpayInit.getInstance().gifts);
    }
}
