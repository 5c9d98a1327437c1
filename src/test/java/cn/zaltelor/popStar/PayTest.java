/*
 * Drives purchases through popStar's static pay entry points and checks where each result lands:
 * the billing points GameInterface records, the toast, the fee result read through EpayInit, and
 * the calls ShadowPopStar receives for the game. Billing runs on the main looper, so tests idle it
 * before looking. The tests rely on each launch leaving billed empty and the answer unpaid (2).
 */
package cn.zaltelor.popStar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameInterface.IPayCallback;
import cn.cmgame.demo.CmgamePay;

import com.android.easou.epay.EpayInit;
import com.android.easou.epay.db.SharePreferUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.ShadowPopStar;

/** Buying an item, the pay result the game reads, and retrying billing. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private popStar activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(popStar.class).setup().get();
        // calls is static, so it is cleared to drop what earlier tests and this launch left in it.
        ShadowPopStar.calls.clear();
    }

    private static void runUiThread() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastCall() {
        return ShadowPopStar.calls.get(ShadowPopStar.calls.size() - 1);
    }

    @Test
    public void paidPurchaseReachesTheGame() {
        GameInterface.answer(1);
        popStar.startPay(1);
        // 121 is stored as soon as startPay returns; once the looper runs and billing answers
        // paid, it becomes 101.
        assertEquals(121, EpayInit.getInstance().getFeeResult(activity));

        runUiThread();
        assertEquals(Arrays.asList("005 repeatable"), GameInterface.billed);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(101, EpayInit.getInstance().getFeeResult(activity));
        assertEquals(Arrays.asList("WaitHandle(1)"), ShadowPopStar.calls);

        popStar.getPayResult(1);
        assertEquals("returnPayResult(1, 0)", lastCall());
    }

    @Test
    public void unpaidAndCancelledPurchasesFail() {
        popStar.startPay(13);
        runUiThread();
        assertEquals(Arrays.asList("001 repeatable"), GameInterface.billed);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // An unpaid answer (the default 2) leaves 119 stored, which the game receives as result 1.
        assertEquals(119, EpayInit.getInstance().getFeeResult(activity));
        popStar.getPayResult(13);
        assertEquals("returnPayResult(13, 1)", lastCall());

        // 3 is neither paid nor unpaid, so billing answers cancelled, which ends the same way as
        // unpaid.
        GameInterface.answer(3);
        popStar.startPay(12);
        runUiThread();
        assertEquals(119, EpayInit.getInstance().getFeeResult(activity));
        popStar.getPayResult(12);
        assertEquals("returnPayResult(12, 1)", lastCall());
    }

    @Test
    public void eachIndexBillsItsPointAndOthersBillNothing() {
        // Fifteen indices give eleven points. Index 1 gives 005 first and index 13 gives 001 last,
        // so indices 0 and 14 bill nothing, and two of the indices between them bill nothing
        // either.
        for (int index = 0; index <= 14; index++) {
            popStar.startPay(index);
            runUiThread();
        }
        List<String> points = new ArrayList<String>();
        for (String point : GameInterface.billed) {
            // Only the order of points is checked here, so the repeatable marker is stripped.
            points.add(point.replace(" repeatable", ""));
        }
        assertEquals(Arrays.asList("005", "006", "007", "008", "009", "010",
                "002", "003", "004", "011", "001"), points);
    }

    @Test
    public void storedFeeResultsMapToTheGamesCodes() {
        int[][] cases = { { 102, 2 }, { 104, 1 }, { 105, 1 }, { 110, 1 } };
        for (int[] c : cases) {
            // Each code is written straight to SharedPreferences, so getPayResult maps it without
            // billing: 102 gives 2, and 104, 105 and 110 give 1.
            SharePreferUtil.getInstance().setFeeResult(activity, c[0]);
            popStar.getPayResult(7);
            assertEquals("fee result " + c[0], "returnPayResult(7, " + c[1] + ")", lastCall());
        }
    }

    @Test
    public void retryBillsPointOneAndAnswersTheCallback() {
        GameInterface.answer(1);
        final List<String> heard = new ArrayList<String>();
        // Here retryBilling bills point 001 and hands the answer and the point on to the given
        // callback; heard stays empty until the looper runs.
        CmgamePay.cmgamePay.retryBilling(new IPayCallback() {
            @Override
            public void onResult(int resultCode, String billingIndex, Object obj) {
                heard.add(resultCode + " " + billingIndex);
            }
        });
        runUiThread();
        assertEquals(Arrays.asList("001 repeatable"), GameInterface.billed);
        assertEquals(Arrays.asList("1 001"), heard);
    }
}
