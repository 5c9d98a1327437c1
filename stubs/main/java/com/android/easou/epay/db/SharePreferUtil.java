/*
 * Replacement for the easou epay SDK's preference store: keeps the last fee result in the
 * app's SharedPreferences.
 */
package com.android.easou.epay.db;

import android.content.Context;

public class SharePreferUtil {
    private static final String PREFS = "epay";
    private static final String FEE_RESULT = "fee_result";
    private static final SharePreferUtil instance = new SharePreferUtil();

    public static SharePreferUtil getInstance() {
        return instance;
    }

    public void setFeeResult(Context context, int code) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(FEE_RESULT, code).commit();
    }

    public int getFeeResult(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(FEE_RESULT, 0);
    }
}
