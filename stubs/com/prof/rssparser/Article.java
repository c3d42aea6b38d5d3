// Stand-in for the RSS parser library's article: one <item> of the feed.
package com.prof.rssparser;

public class Article {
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
