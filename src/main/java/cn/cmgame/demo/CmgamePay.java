/*
 * Wraps the GameInterface billing SDK for one activity: the constructor initializes the SDK and
 * publishes itself in the static cmgamePay field, which the other classes use to start purchases
 * and report results. Every SDK call is posted to the handler, so it runs on the thread that built
 * the instance rather than on the caller's thread.
 */
package cn.cmgame.demo;

import android.app.Activity;
import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameInterface.GameExitCallback;
import cn.cmgame.billing.api.GameInterface.IPayCallback;

public class CmgamePay {

    /**
     * Bound to the Looper of the constructing thread, which must have one.
     */
    public  Handler handler = new Handler();
    public static CmgamePay cmgamePay;
    public Activity activity;
    public CmgamePayCallback cmgamePayCallback;
    public String orderid;

    public CmgamePay(Activity activity, String orderid, CmgamePayCallback cmgamePayCallback){
        this.cmgamePayCallback = cmgamePayCallback;
        this.activity = activity;
        this.orderid = orderid;
        GameInterface.initializeApp(activity);

        // Each construction replaces the shared instance that Garden and CmgamePayCallbackGetter
        // read.
        CmgamePay.cmgamePay = this;
    }

    public void pay(final boolean isRepeated,final String billingIndex,final IPayCallback iPayCallback) {
        handler.post(new Runnable() {
            public void run() {
                GameInterface.doBilling(activity, true,isRepeated, billingIndex, null, iPayCallback);
            }
        });
    }

    public void exit(final GameExitCallback gameExitCallback){
        handler.post(new Runnable() {
            public void run() {
                GameInterface.exit(activity, gameExitCallback);
            }
        });
    }

    public void exit(){
        handler.post(new Runnable() {
            public void run() {
                GameInterface.exit(activity);
            }
        });

    }

     public void retryBilling(final IPayCallback iPayCallback){
        handler.post(new Runnable() {
            public void run() {
                // Fixed, so a retry always targets point 001 whatever was bought before.
                String billingIndex = "001"; //计费点，比如001;
                GameInterface.retryBilling(activity, true, true, billingIndex, null, iPayCallback);
            }
        });
     }
}
