/*
 * Robolectric tests of the live screen: loading the served playlist and playing its first channel,
 * the parser dropping bad lines, unlocking a password group with its own or a derived password,
 * and exactly one error toast when the source's port refuses connections.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.mygithub0.mdxgh.live.R;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LiveScreenTest extends LiveTest {

    @Test
    public void theSourceFillsTheListsAndPlaysTheFirstChannel() throws Exception {
        start(SOURCE);
        // SOURCE has two #genre# lines, which gives two groups, and playback starts on the first
        // group's first channel.
        assertEquals(2, activity.channelGroupAdapter.getItemCount());
        assertEquals("One", activity.currentChannelItem.name);
        assertEquals("http://127.0.0.1/one", ReflectionHelpers.getField(activity.videoView, "mUrl"));
        assertTrue(activity.videoView.isPlaying());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertSame(activity, ActivityHolder.getCurrentActivity());

        // Clicking the second tile switches playback and records index 1 in the static
        // currentChannelIndex.
        item(activity.findViewById(R.id.mChannelGridView), 1).performClick();
        assertEquals("Two", activity.currentChannelItem.name);
        assertEquals(1, LivePlayActivity.currentChannelIndex);

        View channels = activity.findViewById(R.id.mChannelGridView);
        // Calls the focus listener directly: gaining focus shows the select_bg2 highlight and
        // losing it hides it again.
        channels.getOnFocusChangeListener().onFocusChange(channels, true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.select_bg2).getVisibility());
        channels.getOnFocusChangeListener().onFocusChange(channels, false);
        assertEquals(View.GONE, activity.findViewById(R.id.select_bg2).getVisibility());
    }

    @Test
    public void theParserSkipsChannelsBeforeAGroupAndBadLines() {
        start();
        HttpResult<String> result = new HttpResult<>();
        // Traced against the asserts: Early comes before any group, and the blank, comma-less and
        // nameless lines are dropped. G opens the only group and keeps A, while B has no URL and
        // is dropped, leaving one group with one channel.
        result.body = "Early,http://x/0\n\nno comma\n,http://x/nameless\nG,#genre#\nA,http://x/a\nB,\n";
        activity.playerHelper.onResponse(result);
        // A second, empty result is expected to leave the parsed lists untouched.
        activity.playerHelper.onResponse(new HttpResult<>());
        assertEquals(1, activity.channelGroups.size());
        assertEquals(1, activity.getChannels(0).size());
        assertEquals("http://x/a", activity.currentChannelItem.getUrl());
    }

    private PasswordDialog askPassword() {
        // Clearing unlockedGroups forces the prompt again, and the locked group lists no channels
        // until it is unlocked.
        activity.unlockedGroups.clear();
        item(activity.findViewById(R.id.mGroupGridView), 1).performClick();
        assertEquals(0, activity.channelItemAdapter.getItemCount());
        return (PasswordDialog) ShadowDialog.getLatestDialog();
    }

    private static void enter(PasswordDialog dialog, String password) {
        dialog.passwordInput.setText(password);
        dialog.findViewById(R.id.inputSubmit).performClick();
        idle();
    }

    @Test
    public void aLockedGroupOpensWithItsPasswordOrTheDerivedOne() throws Exception {
        start(SOURCE);
        // The derived password must change when either part changes.
        String[] parts = LivePlayActivity.getPasswordParts(activity);
        assertNotEquals(PasswordUtils.derive(parts[0], parts[1]), PasswordUtils.derive(parts[0], parts[1] + "x"));
        assertNotEquals(PasswordUtils.derive(parts[0], parts[1]), PasswordUtils.derive(parts[0] + "x", parts[1]));
        // The playlist's own password 1234 and the derived one both close the dialog and open the
        // group on its channel Three.
        for (String password : new String[]{"1234", PasswordUtils.derive(parts[0], parts[1])}) {
            PasswordDialog dialog = askPassword();
            enter(dialog, password);
            assertFalse(dialog.isShowing());
            assertEquals(1, activity.channelGroupAdapter.selectedGroupIndex);
            assertEquals("Three", activity.channelItemAdapter.getItem(0).name);
        }
        activity.openChannelGroup(0, -1);
        PasswordDialog dialog = askPassword();
        // A blank entry keeps the dialog open. A wrong one closes it without unlocking and shows
        // exactly one toast.
        enter(dialog, " ");
        assertTrue(dialog.isShowing());
        enter(dialog, "4321");
        assertFalse(dialog.isShowing());
        assertTrue(activity.unlockedGroups.isEmpty());
        assertEquals(1, ShadowToast.shownToastCount());

        activity.selectMenuItem(1, false);
        // Backing out of the prompt returns to group 0 and its two channels.
        askPassword().onBackPressed();
        assertEquals(0, activity.channelGroupAdapter.selectedGroupIndex);
        assertEquals(2, activity.channelItemAdapter.getItemCount());
    }

    @Test
    public void aRefusedSourceShowsOneErrorAndStopsLoading() throws Exception {
        int port;
        // Binds a free loopback port and then releases it, so a later connection to it is expected
        // to be refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        choose("http://127.0.0.1:" + port + "/live.txt");
        start();
        waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        // The extra wait and drain after loading ends mean a late second toast would also be
        // counted.
        Thread.sleep(300);
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("refused"));
    }
}
