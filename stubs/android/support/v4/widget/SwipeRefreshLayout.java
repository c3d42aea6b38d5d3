// Stand-in for the support library's SwipeRefreshLayout: a pull down from the top of its list asks for a refresh.
// It draws no spinner of its own.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean pullFromTop;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the colors, since this stub draws no spinner; the support library's
     * SwipeRefreshLayout uses these colors for its progress spinner.
     */
    public void setColorSchemeResources(int... colorResIds) {
    }

    public boolean canChildScrollUp() {
        View list = getChildAt(0);
        return list != null && list.canScrollVertically(-1);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pullFromTop = !canChildScrollUp();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pullFromTop && !refreshing && listener != null
                && event.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            listener.onRefresh();
        }
        return super.dispatchTouchEvent(event);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
