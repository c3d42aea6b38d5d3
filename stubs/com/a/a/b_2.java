// Stand-in for the RSS parser library's callback (b_2): answered on the main thread.
package com.a.a;

import java.util.List;

public interface b_2 {
    /** The articles, in feed order. */
    void a(List<a_2> articles);

    /** The fetch or the parse failed. */
    void a(Exception e);
}
