/*
 * Robolectric tests that launch Pr through the package's launcher intent and then check its
 * layout, action bar, options menu, outgoing intents and helper lifecycle. Each test builds a
 * fresh Pr with launch. It reads the intents Pr starts through started and the check button's
 * drawable through icon. The exit test expects every way out of Pr to start Sv with task-clearing
 * flags and to finish Pr. The share test writes Pr's fields learnedWord, learnedMeaning and
 * shareDisabled directly.
 */
package com.solretor.beginnerlojban;

import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PrTest {
    /**
     * setup runs create, start, post-create, resume and visible, so Pr's helper is already running
     * when a test receives the activity.
     */
    private ActivityController<Pr> launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solretor.beginnerlojban");
        assertEquals(Pr.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Pr.class, launcher).setup();
    }

    /**
     * getNextStartedActivity removes the oldest unread started intent, so each call uses up one
     * intent and gives null once none are left.
     */
    private Intent started(Pr pr) {
        return shadowOf(pr).getNextStartedActivity();
    }

    private int icon(Pr pr) {
        ImageButton check = pr.findViewById(R.id.lwr_but);
        // getCreatedFromResId gives the drawable resource the image came from, so tests compare
        // resource ids rather than bitmaps.
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsScreenHelperAndMenu() {
        Pr pr = launch().get();
        assertTrue(pr.findViewById(R.id.hrt_bt) instanceof Button);
        assertEquals(R.drawable.ic_check_white_48dp, icon(pr));
        assertTrue(pr.findViewById(R.id.pr_adv) instanceof AdView);
        // Masking with DISPLAY_HOME_AS_UP checks only the up flag and ignores the other display
        // options.
        assertNotEquals(0, pr.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertSame(pr, pr.helper.activity);
        assertTrue(pr.helper.running);
        // RoboMenu lets Pr fill its options menu without a real window.
        Menu menu = new RoboMenu(pr);
        pr.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.bpm_sh));
        assertNotNull(menu.findItem(R.id.bpm_sv));
    }

    @Test
    public void checkMenuUpAndBackEachReturnToSv() {
        // Way 0 clicks lwr_but, 1 picks bpm_sv, 2 picks home (up), and 3 presses back, each on a
        // newly launched Pr.
        for (int way = 0; way < 4; way++) {
            Pr pr = launch().get();
            if (way == 0) {
                pr.findViewById(R.id.lwr_but).performClick();
                // The click also swaps the icon to the black drawable.
                assertEquals(R.drawable.ic_check_black_48dp, icon(pr));
            } else if (way == 3) {
                pr.onBackPressed();
            } else {
                shadowOf(pr).clickMenuItem(way == 1 ? R.id.bpm_sv : android.R.id.home);
            }
            Intent sv = started(pr);
            assertEquals(Sv.class.getName(), sv.getComponent().getClassName());
            // The flags are compared for exact equality, so any extra flag Pr adds fails the test.
            assertEquals(FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK, sv.getFlags());
            assertTrue(pr.isFinishing());
            // An Sv built from the captured intent must finish setup without finishing itself.
            assertFalse(Robolectric.buildActivity(Sv.class, sv).setup().get().isFinishing());
        }
    }

    @Test
    public void privacyButtonOpensPolicy() {
        Pr pr = launch().get();
        pr.findViewById(R.id.hrt_bt).performClick();
        Intent view = started(pr);
        assertEquals(ACTION_VIEW, view.getAction());
        assertEquals("http://privacy-policy.example/pp.html", view.getDataString());
    }

    @Test
    public void shareSendsAMessageOrNothingWhenDisabled() {
        Pr pr = launch().get();
        // The share text is checked forty times before any word is learned, because a later check
        // accepts either of two message forms.
        for (int i = 0; i < 40; i++) {
            shadowOf(pr).clickMenuItem(R.id.bpm_sh);
            assertFalse(started(pr).getStringExtra(EXTRA_TEXT).contains("   means "));
        }
        pr.learnedWord = "coi";
        pr.learnedMeaning = "hello";
        shadowOf(pr).clickMenuItem(R.id.bpm_sh);
        Intent send = started(pr);
        assertEquals(ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(EXTRA_TEXT);
        // The text is also the failure message, so a failing run shows what Pr sent.
        assertTrue(text, text.contains("coi means hello") || text.startsWith("Check out"));
        // With shareDisabled set to 1, a click must still start an intent, but its EXTRA_TEXT is
        // empty.
        pr.shareDisabled = 1;
        shadowOf(pr).clickMenuItem(R.id.bpm_sh);
        assertEquals("", started(pr).getStringExtra(EXTRA_TEXT));
    }

    @Test
    public void lifecycleStopsAndStartsHelperAndReachesBanner() {
        ActivityController<Pr> controller = launch();
        Pr pr = controller.get();
        // The private adView field must be the same instance as the AdView in the layout.
        assertSame(pr.findViewById(R.id.pr_adv), ReflectionHelpers.getField(pr, "adView"));
        // Pausing alone must stop the helper, without waiting for onStop.
        controller.pause();
        assertFalse(pr.helper.running);
        controller.resume();
        assertTrue(pr.helper.running);
        controller.destroy();
        assertFalse(pr.helper.running);
    }
}
