// Stand-in for the support library's AppCompatEditText (m): the framework EditText.
package android.support.v7.widget;

import android.content.Context;
import android.widget.EditText;

public class m extends EditText {
    public m(Context context) {
        super(context);
    }
}
