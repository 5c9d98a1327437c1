/*
 * Stand-in for the China Mobile game billing SDK (GameInterface), which cannot be had here.
 * Nothing is charged: billing answers unpaid (2) unless a test's own call to answer() says
 * otherwise. The billing points asked for are kept in order, marked when repeatable. Exit with a callback answers the
 * player's confirm; exit without one finishes the activity.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GameInterface {

    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public interface GameExitCallback {
        void onConfirmExit();
    }

    /** Billing points asked for since the SDK was last initialised, in order: "005 repeatable". */
    public static final List<String> billed = new ArrayList<String>();
    private static int resultCode = 2;

    /** Only a test calls this: 1 answers paid, 2 unpaid, any other code cancelled. */
    public static void answer(int code) {
        resultCode = code;
    }

    public static void initializeApp(Activity activity) {
        billed.clear();
        resultCode = 2;
    }

    public static void doBilling(Context context, boolean useSms, boolean isRepeated,
            String billingIndex, String cpParam, IPayCallback callback) {
        billed.add(isRepeated ? billingIndex + " repeatable" : billingIndex);
        callback.onResult(resultCode, billingIndex, null);
    }

    public static void retryBilling(Context context, boolean useSms, boolean isRepeated,
            String billingIndex, String cpParam, IPayCallback callback) {
        doBilling(context, useSms, isRepeated, billingIndex, cpParam, callback);
    }

    public static void exit(Activity activity, GameExitCallback callback) {
        callback.onConfirmExit();
    }

    public static void exit(Activity activity) {
        activity.finish();
    }
}
