/*
 * Robolectric test that builds a plain host activity, passes it to LIB.callFN, and checks that the
 * next activity started from the host targets CrossActivity. It then checks that CrossActivity,
 * built from that same intent, reaches the resumed state.
 */
package eldetix.crosswalklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LIBTest {

    @Test
    public void callFNStartsCrossActivityWhichOpens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        LIB.callFN(host);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CrossActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started intents, so the intent is replayed here by hand to
        // check that the target opens.
        CrossActivity opened = Robolectric.buildActivity(CrossActivity.class, started).setup().get();
        assertTrue(opened.isResumed());
    }
}
