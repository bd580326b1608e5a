/*
 * Robolectric tests of the menu grid: reload's double-click lock, moving the player into a
 * floating overlay window and back, asking for overlay permission when it is missing, the about
 * dialog and exit.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.mygithub0.mdxgh.live.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends LiveTest {

    /**
     * Returns the clicked entry so that its clickable flag can be checked afterwards.
     */
    private View menu(int position) {
        View entry = item(activity.findViewById(R.id.mMenuGridView), position);
        entry.performClick();
        idle();
        return entry;
    }

    @Test
    public void reloadGuardsAgainstADoubleClick() throws Exception {
        start(SOURCE);
        // With the channel cleared, the final wait proves that reload fetched the playlist again.
        activity.currentChannelItem = null;
        View entry = menu(5);
        assertFalse(entry.isClickable());
        // Advancing the paused looper clock by one second ends the lock that the click set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(entry.isClickable());
        waitFor(() -> activity.currentChannelItem != null);
    }

    @Test
    public void theFloatWindowTakesThePlayerAndGivesItBack() throws Exception {
        start(SOURCE);
        ViewGroup screen = (ViewGroup) activity.videoView.getParent();
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay permission, entry 6 moves the video view out of its screen parent into the
        // float window.
        menu(6);
        ViewGroup window = (ViewGroup) activity.videoView.getParent();
        assertNotSame(screen, window);
        // Clicking the window returns the player to its screen parent and starts this activity
        // again.
        window.performClick();
        assertSame(screen, activity.videoView.getParent());
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getComponentName(), back.getComponent());
    }

    @Test
    public void withoutPermissionTheFloatWindowAsksForIt() throws Exception {
        start(SOURCE);
        ViewGroup screen = (ViewGroup) activity.videoView.getParent();
        ShadowSettings.setCanDrawOverlays(false);
        menu(6);
        // Without permission, the overlay settings screen is started for a result through a
        // fragment tagged with the activity's local class name.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        // Delivers that result by hand. Still lacking permission, the app shows the toast and
        // keeps the player in place.
        activity.getFragmentManager().findFragmentByTag(activity.getLocalClassName()).onActivityResult(0, 0, null);
        assertTrue(ShadowToast.showedToast("No permission exception. You need to turn on overlay permissions."));
        assertSame(screen, activity.videoView.getParent());

        menu(6);
        // This time permission is granted before the result arrives, so the player moves into the
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        activity.getFragmentManager().findFragmentByTag(activity.getLocalClassName()).onActivityResult(0, 0, null);
        assertNotSame(screen, activity.videoView.getParent());
    }

    @Test
    public void exitAndAbout() throws Exception {
        start(SOURCE);
        menu(8);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AboutDialog);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
        menu(7);
        assertTrue(activity.isFinishing());
    }
}
