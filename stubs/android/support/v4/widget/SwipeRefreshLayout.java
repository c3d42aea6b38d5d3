// Stand-in for the support library's SwipeRefreshLayout: a pull down from the top of its list asks for a refresh,
// and a bar in the first scheme colour shows along its top while refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private final Paint indicator = new Paint();
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean pullFromTop;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setColorSchemeResources(int... colorResIds) {
        indicator.setColor(getResources().getColor(colorResIds[0], null));
    }

    /** Whether its list can still scroll up. */
    public boolean b() {
        View list = getChildAt(0);
        return list != null && list.canScrollVertically(-1);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pullFromTop = !b();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pullFromTop && !refreshing && listener != null
                && event.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
            setRefreshing(true);
            listener.onRefresh();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        if (refreshing) {
            canvas.drawRect(0, 0, getWidth(), 4 * getResources().getDisplayMetrics().density, indicator);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
