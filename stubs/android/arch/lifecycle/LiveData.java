// Stand-in for the Architecture Components' LiveData: hands each new value to its observers on the main thread
// while their activity lives.
package android.arch.lifecycle;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<T>, Activity> observers = new LinkedHashMap<>();
    private T value;
    private boolean hasValue;

    public void observe(Activity owner, Observer<T> observer) {
        observers.put(observer, owner);
        if (hasValue) {
            observer.onChanged(value);
        }
    }

    /** Sets the value; on the main thread. */
    protected void setValue(T value) {
        this.value = value;
        hasValue = true;
        for (Map.Entry<Observer<T>, Activity> entry : observers.entrySet()) {
            // Any observer whose activity is not destroyed gets the value here. The library
            // notifies only owners that are started or resumed.
            if (!entry.getValue().isDestroyed()) {
                entry.getKey().onChanged(value);
            }
        }
    }
}
