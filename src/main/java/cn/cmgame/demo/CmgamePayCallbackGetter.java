/*
 * Builds the CmgamePayCallback that shows a short toast on the shared CmgamePay activity and
 * stores a fee result through SharePreferUtil: 101 on success and 119 on failure.
 */
package cn.cmgame.demo;

import android.widget.Toast;

import cn.zaltelor.popStar.popStar;

import com.android.easou.epay.db.SharePreferUtil;

public class CmgamePayCallbackGetter {
    public static CmgamePayCallback getPayCallBackInstance(){
        return new CmgamePayCallback() {
            @Override
            public void handSuccess(String orderid) {
            	  // The toast is posted to the shared handler, so it shows on that handler's
            	  // thread whatever thread handSuccess runs on.
            	  CmgamePay.cmgamePay.handler.post(new Runnable() {
                      public void run() {
                          Toast.makeText(CmgamePay.cmgamePay.activity, "支付成功", Toast.LENGTH_SHORT).show();
                       }
                  });
          		SharePreferUtil.getInstance().setFeeResult(popStar.m, 101);
            }
            @Override
            public void handFail(String orderid) {
            	  CmgamePay.cmgamePay.handler.post(new Runnable() {
                      public void run() {
                          Toast.makeText(CmgamePay.cmgamePay.activity, "支付失败", Toast.LENGTH_SHORT).show();
                       }
                  });
           		// Garden sends both failures and cancellations here, so both store 119.
           		SharePreferUtil.getInstance().setFeeResult(popStar.m, 119);
            }
        };
    }
}
