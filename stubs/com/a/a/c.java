// Stand-in for the RSS parser library's loader (c): fetches a feed off the main thread and parses its
// RSS 2.0 <item>s with Android's XmlPullParser.
package com.a.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class c {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private b_2 callback;

    /** Sets the callback. */
    public void a(b_2 callback) {
        this.callback = callback;
    }

    /** Fetches and parses the feed at that address. */
    public void a(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<a_2> articles = parse(address);
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(articles);
                        }
                    });
                } catch (final Exception e) {
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static List<a_2> parse(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            List<a_2> articles = new ArrayList<>();
            a_2 article = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG && "item".equals(name)) {
                    article = new a_2();
                } else if (event == XmlPullParser.END_TAG && "item".equals(name)) {
                    articles.add(article);
                    article = null;
                } else if (event == XmlPullParser.START_TAG && article != null) {
                    if ("title".equals(name)) {
                        article.title = parser.nextText();
                    } else if ("link".equals(name)) {
                        article.link = parser.nextText();
                    } else if ("pubDate".equals(name)) {
                        article.pubDate = parser.nextText();
                    }
                }
            }
            return articles;
        } finally {
            connection.disconnect();
        }
    }
}
