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
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String topic(Activity menu, int tile, String title) throws Exception {
        Activity detail = open(menu, tile);
        assertEquals(title, detail.getTitle());
        String page = shadowOf((WebView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
        detail.getAssets().open(page.substring("file:///android_asset/".length())).close();
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
        return page;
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
        assertEquals("file:///android_asset/morfologi.html", topic(menu, R.id.imMorfologi, "Morfologi"));
        assertEquals("file:///android_asset/pembenihan.html", topic(menu, R.id.imPembenihan, "Pembenihan"));
        assertEquals("file:///android_asset/pembesaran.html", topic(menu, R.id.imPembesaran, "Pembesaran"));
        assertEquals("file:///android_asset/pakan.html", topic(menu, R.id.imPakan, "Pakan"));
        assertEquals("file:///android_asset/kesehatan.html", topic(menu, R.id.imKesehatan, "Kesehatan"));
        Activity kiprah = Robolectric.buildActivity(KiprahActivity.class).setup().get();
        assertEquals("file:///android_asset/gallery.html", topic(kiprah, R.id.imGaleri, "Gallery"));
    }

    @Test
    public void paskaAndAboutShowTheirPages() throws Exception {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View paska = ((ViewGroup) open(home, R.id.imPaska).findViewById(android.R.id.content)).getChildAt(0);
        ArrayList<View> found = new ArrayList<>();
        paska.findViewsWithText(found, "Paska Panen", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        Activity about = open(home, R.id.imAbout);
        assertEquals("file:///android_asset/tentang.html", shadowOf((WebView) about.findViewById(R.id.web)).getLastLoadedUrl());
        about.getAssets().open("tentang.html").close();
    }
}
