/*
 * The usual order is serve, choose, start, then waitFor until loading ends. item lays a
 * RecyclerView out so a row's view can be clicked.
 */
package com.lorretec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.bean.LiveSourceBean;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

// Starts the live screen as the app does, on a live source served from this machine.
@RunWith(RobolectricTestRunner.class)
public abstract class LiveTest {
    /**
     * Two groups: News holds One and Two, and Locked, whose trailing 1234 the tests use as its
     * password, holds Three. The channel URLs go only to the player.
     */
    static final String SOURCE = "News,#genre#\nOne,http://127.0.0.1/one\nTwo,http://127.0.0.1/two\n"
            + "Locked,#genre#,1234\nThree,http://127.0.0.1/three\n";
    LivePlayActivity activity;

    @Before
    public void host() {
        // Gives every data source empty media info so that the shadow player accepts it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void closeFloatWindow() {
        // Closes any floating player window so that it does not remain for the next test.
        FloatWindow.dismiss(FloatPlayerWindow.floatTag);
    }

    LivePlayActivity start() {
        activity = Robolectric.setupActivity(LivePlayActivity.class);
        idle();
        return activity;
    }

    /**
     * Port 0 picks a free port. Every path gets the same 200 body, so the /live.txt in the
     * returned URL is nominal.
     */
    static String serve(String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/live.txt";
    }

    /**
     * Waits for a current channel to exist, which means the playlist was fetched asynchronously
     * and parsed.
     */
    LivePlayActivity start(String body) throws Exception {
        choose(serve(body));
        start();
        waitFor(() -> activity.currentChannelItem != null);
        return activity;
    }

    static void choose(String url) {
        LiveSourceBean source = new LiveSourceBean();
        source.setSourceUrl(url);
        // The activity reads this key when it starts, so choose must run before start.
        Hawk.put(LivePlayActivity.LIVE_SOURCE, source);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms, draining the main looper before each check, and fails the test after
        // five seconds.
        long end = System.currentTimeMillis() + 5000;
        for (idle(); !condition.getAsBoolean(); idle()) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    // lays the list out and answers the view of that item
    static View item(RecyclerView list, int position) {
        // The 1000x10000 px layout binds the rows that fit. A position outside them has no holder,
        // and itemView then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
