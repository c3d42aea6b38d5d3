// Stand-in for the RSS parser library's callback: answered on the main thread.
package com.prof.rssparser;

import java.util.List;

public interface OnTaskCompleted {
    /** The articles, in feed order. */
    void onTaskCompleted(List<Article> articles);

    /** The fetch or the parse failed. */
    void onError(Exception e);
}
