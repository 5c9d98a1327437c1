package cn.cmgame.demo;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface.GameExitCallback;

/**
 * Entry points of the billing SDK for the game activity: binds billing to it and exits
 * through the SDK.
 */
public class BillingDemo {

    /**
     * The new object is not kept here. exitGame reads CmgamePay.cmgamePay, so this must run first.
     */
    public static void cmgame_initiate(Activity activity) {
        new CmgamePay(activity, null, CmgamePayCallbackGetter.getPayCallBackInstance());
    }

    /**
     * Asks the SDK to exit; the activity finishes once the player confirms.
     */
    public static void exitGame() {
        // Throws NullPointerException if CmgamePay.cmgamePay is still null.
        CmgamePay.cmgamePay.exit(new GameExitCallback() {
            @Override
            public void onConfirmExit() {
                CmgamePay.cmgamePay.activity.finish();
            }
        });
    }
}
