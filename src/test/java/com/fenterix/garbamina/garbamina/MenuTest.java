/*
 * Checks navigation: each home tile starts its screen, each topic tile opens a page from the
 * assets named after its title, and the up arrow finishes that page. A started activity is
 * followed by taking the intent Robolectric recorded and building that activity from it, so the
 * new screen gets the same extras a real launch would pass.
 */
package com.fenterix.garbamina.garbamina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Clicks the view and starts the activity that the click asked for. */
    static <T extends Activity> T open(Activity from, int view) throws Exception {
        from.findViewById(view).performClick();
        return next(from);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // activity is taken once; when nothing was started it returns null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is loaded by name from the intent's component, so the returned activity has
        // its real type and callers can check it with instanceof.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs the lifecycle through resume and makes the activity visible, so its views and
        // listeners exist before the caller touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the topic's tile, checks its title and page, and goes back up. */
    static void topic(Activity menu, int tile, String title, String file) throws Exception {
        Activity detail = open(menu, tile);
        // The title must equal the extra, for example Morfologi, which after lower-casing also
        // names the file morfologi.html.
        assertEquals(title, detail.getTitle());
        // The page sets a bare WebView as its content, so there is no layout id and the WebView is
        // taken as the first child of the content frame.
        WebView page = (WebView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/" + file, shadowOf(page).getLastLoadedUrl());
        // Opening the asset proves the file exists; the loaded URL alone does not.
        detail.getAssets().open(file).close();
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(open(home, R.id.imBudidaya) instanceof MnBudidayaActivity);
        assertTrue(open(home, R.id.imPaska) instanceof PaskaActivity);
        assertTrue(open(home, R.id.imKiprah) instanceof KiprahActivity);
        assertTrue(open(home, R.id.imAbout) instanceof AboutActivity);
        assertTrue(open(home, R.id.imContact) instanceof ContactActivity);
    }

    @Test
    public void topicTilesOpenTheirPages() throws Exception {
        Activity menu = open(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.imBudidaya);
        topic(menu, R.id.imMorfologi, "Morfologi", "morfologi.html");
        topic(menu, R.id.imPembenihan, "Pembenihan", "pembenihan.html");
        topic(menu, R.id.imPembesaran, "Pembesaran", "pembesaran.html");
        topic(menu, R.id.imPakan, "Pakan", "pakan.html");
        topic(menu, R.id.imKesehatan, "Kesehatan", "kesehatan.html");
        Activity kiprah = Robolectric.buildActivity(KiprahActivity.class).setup().get();
        // Gallery lower-cases to gallery.html, the same rule the Budidaya topics follow.
        topic(kiprah, R.id.imGaleri, "Gallery", "gallery.html");
    }

    @Test
    public void paskaAndAboutShowTheirPages() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View paska = ((ViewGroup) open(home, R.id.imPaska).findViewById(android.R.id.content)).getChildAt(0);
        ArrayList<View> found = new ArrayList<>();
        // Paska gets no WebView check; it must show exactly one view whose text matches Paska
        // Panen.
        paska.findViewsWithText(found, "Paska Panen", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        Activity about = open(home, R.id.imAbout);
        assertEquals("file:///android_asset/tentang.html", shadowOf((WebView) about.findViewById(R.id.web)).getLastLoadedUrl());
        about.getAssets().open("tentang.html").close();
    }
}
