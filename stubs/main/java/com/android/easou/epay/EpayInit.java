/*
 * Stand-in for the easou epay SDK's sign-in and billing service. No server is reached: init
 * answers 100, and sign reads the sign-in reply that a test handed it (none by default, so no
 * awards) with SignJsonParser. Each reply answers one sign-in. Fee results come from
 * SharePreferUtil.
 */
package com.android.easou.epay;

import android.content.Context;

import com.android.easou.epay.db.SharePreferUtil;
import com.android.easou.epay.util.signjson.Awards;
import com.android.easou.epay.util.signjson.SignJsonParser;
import com.android.easou.epay.util.signjson.SignMsgResponse;

import java.util.ArrayList;
import java.util.List;

public class EpayInit {
    private static final EpayInit instance = new EpayInit();
    private String signReply;
    private String userId;
    /** The award ids claimed through getGift, in order. */
    public final List<String> gifts = new ArrayList<String>();

    public static EpayInit getInstance() {
        return instance;
    }

    /** Only a test calls this: the reply that the next sign-in reads. */
    public void reply(String json) {
        signReply = json;
    }

    public int init(Context context, String channelCode) {
        return 100;
    }

    public List<Awards> sign(Context context, String channelCode, String productCode,
            String versionCode, String apiKey) {
        SignMsgResponse response = signReply == null ? null : SignJsonParser.getMsgResponse(signReply);
        signReply = null;
        userId = response == null ? null : response.getUser_id();
        if (response == null || response.getAwards() == null) {
            return new ArrayList<Awards>();
        }
        return response.getAwards();
    }

    public String getUserId() {
        return userId;
    }

    public void getGift(Context context, String channelCode, String apiKey, String awardsId) {
        gifts.add(awardsId);
    }

    public int getFeeResult(Context context) {
        return SharePreferUtil.getInstance().getFeeResult(context);
    }
}
