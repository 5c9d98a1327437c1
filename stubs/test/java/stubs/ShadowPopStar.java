/*
 * Stand-in for the game's native side (libcocos2dcpp.so), which is not in the repository:
 * a Robolectric shadow of popStar that implements the native methods the Java code calls,
 * printing each call and keeping them in order, as the game receives them.
 */
package stubs;

import cn.zaltelor.popStar.popStar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(popStar.class)
public class ShadowPopStar extends ShadowActivity {

    /** The calls the game received, such as "returnPayResult(1, 0)", in order. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static void receive(String call) {
        System.out.println("game <- " + call);
        calls.add(call);
    }

    @Implementation
    protected static void SetUserId(String userid) {
        receive("SetUserId(" + userid + ")");
    }

    @Implementation
    protected static void RegisterCallback(String result) {
        receive("RegisterCallback(" + result + ")");
    }

    @Implementation
    protected static void RegisterFailedCallback() {
        receive("RegisterFailedCallback()");
    }

    @Implementation
    protected static void returnPayResult(int i, int j) {
        receive("returnPayResult(" + i + ", " + j + ")");
    }

    @Implementation
    protected static void returnPayResultDelay(int i, int j) {
        receive("returnPayResultDelay(" + i + ", " + j + ")");
    }

    @Implementation
    protected static void WaitHandle(int i) {
        receive("WaitHandle(" + i + ")");
    }
}
