/*
 * Robolectric tests of the live-source dialog shown at start when no source is chosen. They cover
 * adding sources by typing or by EventBus push, copying, deleting, reordering and choosing a row,
 * the storage-permission tip, and the UrlUtils rules.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.Base64;
import android.view.View;

import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.ui.activity.H5Activity;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.mygithub0.mdxgh.live.R;
import com.orhanobut.hawk.Hawk;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

public class SourceDialogTest extends LiveTest {
    private LiveSourceDialog dialog;

    // with no source chosen the dialog opens at start; the sources are added through its URL field
    private void open(String... urls) {
        start();
        // Taken as the latest dialog, so no other dialog may open during start.
        dialog = (LiveSourceDialog) ShadowDialog.getLatestDialog();
        for (String url : urls) {
            dialog.sourceUrlInput.setText(url);
            dialog.findViewById(R.id.inputSubmit).performClick();
        }
    }

    private void click(int position, int child) {
        item(dialog.listView, position).findViewById(child).performClick();
        idle();
    }

    @Test
    public void listChooseDeleteCopyAndDrag() throws Exception {
        String source = serve(SOURCE);
        // Only the first URL is served; the two on port 1 are just stored.
        open(source, "http://127.0.0.1:1/b", "http://127.0.0.1:1/c");
        assertEquals(3, dialog.getAdapter().getItemCount());
        // Copy puts that row's URL on the system clipboard.
        click(2, R.id.tvCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1:1/c", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(2, R.id.tvDel);
        assertEquals(2, dialog.getAdapter().getItemCount());
        // Dragging row 0 onto row 1 puts the served source at position 1.
        new ItemDragCallback(dialog.getAdapter().mData, dialog.getAdapter()).onMove(dialog.listView,
                dialog.listView.findViewHolderForAdapterPosition(0), dialog.listView.findViewHolderForAdapterPosition(1));
        // Choosing a row closes the dialog, stores the source under LIVE_SOURCE and saves the
        // reordered list, whose first entry is now /b.
        click(1, R.id.tvName);
        assertFalse(dialog.isShowing());
        assertEquals(source, Hawk.<LiveSourceBean>get(LivePlayActivity.LIVE_SOURCE).getSourceUrl());
        assertEquals("http://127.0.0.1:1/b", Hawk.<List<LiveSourceBean>>get("").get(0).getSourceUrl());
        waitFor(() -> activity.currentChannelItem != null);
    }

    @Test
    public void addTypedOrPushedSources() throws Exception {
        open("");
        // The empty URL submitted by open added nothing.
        assertEquals(0, dialog.getAdapter().getItemCount());
        dialog.sourceNameInput.setText("Mine");
        dialog.sourceUrlInput.setText("http://127.0.0.1:1/mine");
        dialog.findViewById(R.id.inputSubmit).performClick();
        assertEquals("http://127.0.0.1:1/mine", ((LiveSourceBean) dialog.getAdapter().getItem(0)).getSourceUrl());
        // A successful add clears the name field.
        assertEquals("", dialog.sourceNameInput.getText().toString());
        LiveSourceBean pushed = new LiveSourceBean();
        pushed.setSourceName("Pushed");
        pushed.setSourceUrl("clan://live.txt");
        EventBus.getDefault().post(new EventMessage(15, pushed));
        idle();
        assertEquals(QrContentFactory.INSTANCE.invoke() + "live.txt",
                ((LiveSourceBean) dialog.getAdapter().getItem(1)).getSourceUrl());

        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + WebServer.port() + "/").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write("name=x".getBytes());
        // The web server is expected to be listening on the configured port, and a form POST to /
        // is answered with 404.
        assertEquals(404, post.getResponseCode());

        dialog.findViewById(R.id.jump_web).performClick();
        // jump_web starts H5Activity.
        assertEquals(H5Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTipDialogAsksForStoragePermission() {
        open();
        View button = dialog.findViewById(R.id.permission_Submit);
        button.performClick();
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        // The left button closes the tip without requesting any permission.
        tip.findViewById(R.id.leftBtn).performClick();
        assertFalse(tip.isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        for (boolean grant : new boolean[]{false, true}) {
            button.performClick();
            // The right button requests the storage permissions with request code 1.
            ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
            assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
            if (grant) {
                shadowOf(activity.getApplication()).grantPermissions(PermissionConstants.PermissionGroup.PERMISSIONS);
            }
            // as the system answers the request
            ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
            // int[2] holds zeros, the granted value, yet the button hides only in the granted
            // round, so the outcome follows the permissions actually held.
            activity.onRequestPermissionsResult(1, PermissionConstants.PermissionGroup.PERMISSIONS, new int[2]);
            assertEquals(grant ? View.GONE : View.VISIBLE, button.getVisibility());
        }
    }

    @Test
    public void urlRules() {
        start();
        String encoded = Base64.encodeToString("http://127.0.0.1/a.txt".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        // URL-safe Base64 of a URL, without line wrapping, is recognised, while other Base64 or
        // malformed text is not.
        assertTrue(UrlUtils.get().isBase64Url(encoded));
        assertFalse(UrlUtils.get().isBase64Url("bm90IGEgdXJs"));
        assertFalse(UrlUtils.get().isBase64Url("%%%"));
        assertEquals("http://127.0.0.1/a.txt", UrlUtils.clanToAddress("http://127.0.0.1/a.txt"));
    }
}
