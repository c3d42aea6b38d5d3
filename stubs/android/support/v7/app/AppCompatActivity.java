// Stand-in for the support library's AppCompatActivity: the framework Activity, whose action bar it hands on.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null where the screen has none. */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
