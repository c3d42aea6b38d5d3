// Stand-in for the RSS parser library's article (a_2): one <item> of the feed.
package com.a.a;

public class a_2 {
    String title;
    String link;
    String pubDate;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }
}
