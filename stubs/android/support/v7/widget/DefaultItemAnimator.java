// Stand-in for the support library's DefaultItemAnimator: RecyclerView's stand-in animates nothing.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
