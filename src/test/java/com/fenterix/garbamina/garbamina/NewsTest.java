/*
 * Runs the news screen against a local HTTP server whose /feed path returns a fixed two-item RSS
 * document, with the feed address stored in the database at feed/url. Loading is asynchronous, so
 * await polls with short sleeps and looper idles until rows or a toast appear. A counter of served
 * requests shows whether the screen fetched again, or not at all.
 */
package com.fenterix.garbamina.garbamina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fenterix.garbamina.garbamina.rss.MainActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private HttpServer server;
    /**
     * Counts requests served on /feed; a request to any path without a context never reaches the
     * handler and is not counted.
     */
    private int fetches;

    private String serveFeed() throws IOException {
        // Port 0 lets the system pick a free port, which is read back to build the returned
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] feed = ("<rss version=\"2.0\"><channel><title>Berita</title>"
                        + "<item><title>Harga lele naik</title><link>http://localhost/1</link><pubDate>Mon, 01 Jun 2026</pubDate></item>"
                        + "<item><title>Panen raya nila</title><link>http://localhost/2</link><pubDate>Tue, 02 Jun 2026</pubDate></item>"
                        + "</channel></rss>").getBytes("UTF-8");
                fetches++;
                // The exact byte length is sent, so the client reads a fixed-length body.
                exchange.sendResponseHeaders(200, feed.length);
                exchange.getResponseBody().write(feed);
                exchange.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Waits for the feed's answer: rows or an error. */
    private static ListView await(Activity news) throws InterruptedException {
        ListView list = (ListView) news.findViewById(R.id.recycler_view);
        // Polls up to 500 times at 10 ms, about five seconds, until a toast has been shown or the
        // list has at least one row.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() + list.getCount() == 0; i++) {
            Thread.sleep(10);
            BoardTest.idle();
        }
        return list;
    }

    private static void pullDown(View view) {
        // A downward drag at x 100 from y 10 to y 400, used here to trigger a pull-to-refresh on
        // the swipe layout.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void feedShowsInOrderRefreshesAndFails() throws Exception {
        String address = serveFeed();
        FirebaseDatabase.getInstance().getReference("feed/url").setValue(address + "/feed");
        Activity news = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(news);
        // Rows keep the feed's order; the author view is hidden and empty, so the joined text ends
        // in a space.
        assertEquals("Harga lele naik ", BoardTest.text(BoardTest.row(news, R.id.recycler_view, 0, 2)));
        View second = BoardTest.row(news, R.id.recycler_view, 1, 2);
        assertEquals("Panen raya nila ", BoardTest.text(second));
        second.performClick();
        // Tapping the second row starts a view intent whose data is that item's link.
        assertEquals("http://localhost/2", shadowOf(news).getNextStartedActivity().getDataString());
        shadowOf(news).clickMenuItem(R.id.action_settings);
        assertEquals(news.getString(R.string.app_name), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        pullDown(news.findViewById(R.id.swipe_layout));
        assertEquals(2, await(news).getCount());
        // The second fetch shows the pull loaded the feed again rather than keeping the old rows.
        assertEquals(2, fetches);

        // No context matches /hilang, so the server answers 404, and the screen must clear its
        // rows and show the error toast.
        FirebaseDatabase.getInstance().getReference("feed/url").setValue(address + "/hilang");
        pullDown(news.findViewById(R.id.swipe_layout));
        assertEquals(0, await(news).getCount());
        assertEquals("An error has occurred. Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkShowsADialogWhoseOkClosesTheScreen() throws Exception {
        serveFeed();
        // Clearing the active network makes the screen see no connection before any fetch.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Activity news = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BoardTest.idle();
        assertTrue(news.isFinishing());
        // No request reached the server, so the connection check ran before the feed address was
        // used.
        assertEquals(0, fetches);
    }
}
