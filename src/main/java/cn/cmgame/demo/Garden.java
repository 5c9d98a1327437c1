/*
 * Maps a numeric menu index to a billing point and starts a repeatable purchase through the shared
 * CmgamePay instance, so that instance must exist first. Each call builds a fresh IPayCallback
 * that turns the SDK result code into the shared instance's success or failure callback. Indexes
 * 10 and 11 do nothing, and any index outside 1 to 13 is ignored.
 */
package cn.cmgame.demo;

import cn.cmgame.billing.api.GameInterface.IPayCallback;

public class Garden {
	
	
	 /**
	  * Example: index 7 calls handle7, which posts a purchase of point 002, and index 13 posts
	  * 001. The billing point does not follow the index order.
	  */
	 public static void doOrderbyIndex(int index) {
	        // Created before the index check, so indexes 10 and 11 and out-of-range values build a
	        // callback that is never passed anywhere.
	        IPayCallback iPayCallback = getIpayCallback();
	        if(index == 1){
	        	handle1(iPayCallback);
	        }else if (index == 2) {
	        	handle2(iPayCallback);
			}else if(index == 3){
	        	handle3(iPayCallback);
	        }else if(index ==4){
	        	handle4(iPayCallback);
	        }else if(index ==5){
	        	handle5(iPayCallback);
	        }else if(index ==6){
	        	handle6(iPayCallback);
	        }else if(index ==7){
	        	handle7(iPayCallback);
	        }else if(index ==8){
	        	handle8(iPayCallback);
	        }else if(index ==9){
	        	handle9(iPayCallback);
	        }else if(index ==10){
	        	handle10();
	        }else if(index ==11){
	        	handle11();
	        }else if(index ==12){
	        	handle12(iPayCallback);
	        }else if(index ==13){
	        	handle13(iPayCallback);
	        }
	 }

	  private static IPayCallback getIpayCallback() {
	        return new IPayCallback() {
	            @Override
	            public void onResult(int resultCode, String billingIndex, Object obj) {
	                String result = "";
	                // Result code 1 counts as success. Code 2 and every other code, including a
	                // cancel, go to handFail. Each call passes an empty string rather than the
	                // order id.
	                switch (resultCode){
	                    case 1:
	                        result = "购买道具：[" + billingIndex + "] 成功！";
	                        // The shared instance is read when the result arrives, so a CmgamePay
	                        // constructed after the purchase started decides which callback
	                        // receives it.
	                        CmgamePay.cmgamePay.cmgamePayCallback.handSuccess("");
	                        break;
	                    case 2:
	                        result = "购买道具：[" + billingIndex + "] 失败！";
	                        CmgamePay.cmgamePay.cmgamePayCallback.handFail("");
	                        break;
	                    default:
	                        result = "购买道具：[" + billingIndex + "] 取消！";
	                        CmgamePay.cmgamePay.cmgamePayCallback.handFail("");
	                        break;
	                }
	            }
	        };
	    }
	  
	  /**
	   * Index 1 buys point 005. Every handler here passes isRepeated true to doBilling.
	   */
	  private static void handle1(IPayCallback iPayCallback) {
		  String billingIndex= "005"; //计费点，比如001;
			boolean isRepeated = true;
			CmgamePay.cmgamePay.pay(isRepeated,billingIndex,iPayCallback);
	  }

	  private static void handle2(IPayCallback iPayCallback) {
		  String billingIndex= "006"; //计费点，比如001;
			boolean isRepeated = true;
			CmgamePay.cmgamePay.pay(isRepeated,billingIndex,iPayCallback);
	}

	 private static void handle3(IPayCallback iPayCallback) {
		  String billingIndex= "007"; //计费点，比如001;
			boolean isRepeated = true;
			CmgamePay.cmgamePay.pay(isRepeated,billingIndex,iPayCallback);
	}

	 private static void handle4(IPayCallback iPayCallback) {
		  String billingIndex= "008"; //计费点，比如001;
			boolean isRepeated = true;
			CmgamePay.cmgamePay.pay(isRepeated,billingIndex,iPayCallback);
	}

	 private static void handle5(IPayCallback iPayCallback) {
		  String billingIndex= "009"; //计费点，比如001;
			boolean isRepeated = true;
			CmgamePay.cmgamePay.pay(isRepeated,billingIndex,iPayCallback);
	}

	 private static void handle6(IPayCallback iPayCallback) {
		  String billingIndex= "010"; //计费点，比如001;
		    boolean isRepeated = true;
		    CmgamePay.cmgamePay.pay(isRepeated,billingIndex,iPayCallback);
	}

	 private static void handle7(IPayCallback iPayCallback) {
		  String billingIndex= "002"; //计费点，比如001;
			boolean isRepeated = true;
			CmgamePay.cmgamePay.pay(isRepeated,billingIndex,iPayCallback);
	}

	 private static void handle8(IPayCallback iPayCallback) {
		  String billingIndex= "003"; //计费点，比如001;
			boolean isRepeated = true;
			CmgamePay.cmgamePay.pay(isRepeated,billingIndex,iPayCallback);
	}

	 private static void handle9(IPayCallback iPayCallback) {
		  String billingIndex= "004"; //计费点，比如001;
			boolean isRepeated = true;
			CmgamePay.cmgamePay.pay(isRepeated,billingIndex,iPayCallback);
	}

	 /**
	  * Indexes 10 and 11 start no purchase, so the callback is never invoked.
	  */
	 private static void handle10() {
		}
	 private static void handle11() {
	}

	 /**
	  * Index 12 buys point 011, the highest point in this table.
	  */
	 private static void handle12(IPayCallback iPayCallback) {
		  String billingIndex= "011"; //计费点，比如001;
			boolean isRepeated = true;
			CmgamePay.cmgamePay.pay(isRepeated,billingIndex,iPayCallback);
	}

	 /**
	  * Index 13 buys point 001, the same point that retryBilling uses.
	  */
	 private static void handle13(IPayCallback iPayCallback) {
		  String billingIndex= "001"; //计费点，比如001;
			boolean isRepeated = true;
			CmgamePay.cmgamePay.pay(isRepeated,billingIndex,iPayCallback);
	}
 

}
