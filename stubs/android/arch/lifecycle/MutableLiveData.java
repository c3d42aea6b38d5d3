// Stand-in for the Architecture Components' MutableLiveData.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class MutableLiveData<T> extends LiveData<T> {

    /** Posts the value from any thread; it is set on the main thread. */
    public void postValue(final T value) {
        // Every post is delivered here. The library delivers only the last value posted before the
        // main thread runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
