/*
 * Launches popStar through create, start and resume, then checks four bindings. The application is
 * CmgameApplication, and the content view is the Cocos2dxGLSurfaceView that Cocos2dxActivity's
 * onCreate sets. Both popStar.m and CmgamePay.cmgamePay.activity are this activity, and the
 * printed lines show the same values on each run.
 */
package cn.zaltelor.popStar;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import cn.cmgame.demo.CmgamePay;
import cn.vellalia.pets.CmgameApplication;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's application, then popStar through create, start and resume. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsTheGameWithBillingBound() {
        popStar activity = Robolectric.buildActivity(popStar.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("activity:    " + activity.getClass().getName()
                + " showing " + content.getChildAt(0).getClass().getSimpleName());
        System.out.println("popStar.m:   " + popStar.m);
        System.out.println("billing:     bound to " + CmgamePay.cmgamePay.activity);

        assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
        // Only the content frame's first child is checked, which is the view onCreateView
        // returned.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(activity, popStar.m);
        assertSame(activity, CmgamePay.cmgamePay.activity);
    }
}
