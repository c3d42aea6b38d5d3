// Stand-in for the Architecture Components' MutableLiveData (j).
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class j<T> extends LiveData<T> {

    /** Posts the value from any thread; it is set on the main thread. */
    public void a(final T value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    /** Sets the value on the main thread. */
    public void b(T value) {
        setValue(value);
    }
}
