// Stand-in for the design library's FloatingActionButton: a framework Button.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class FloatingActionButton extends Button {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides at once, without the library's animation.
     */
    public void hide() {
        setVisibility(View.GONE);
    }
}
