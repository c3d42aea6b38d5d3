// Stand-in for the RSS parser library's parser: fetches a feed off the main thread and parses its
// RSS 2.0 <item>s with Android's XmlPullParser.
package com.prof.rssparser;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Parser {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnTaskCompleted callback;

    public void onFinish(OnTaskCompleted callback) {
        this.callback = callback;
    }

    /** Fetches and parses the feed at that address. */
    public void execute(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Article> articles = parse(address);
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onTaskCompleted(articles);
                        }
                    });
                } catch (final Exception e) {
                    mainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static List<Article> parse(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            List<Article> articles = new ArrayList<>();
            Article article = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG && "item".equals(name)) {
                    article = new Article();
                } else if (event == XmlPullParser.END_TAG && "item".equals(name)) {
                    articles.add(article);
                    article = null;
                } else if (event == XmlPullParser.START_TAG && article != null) {
                    // This stub reads only title, link and pubDate; the RSS parser library's
                    // Article also carries other fields, such as description and categories.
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
