// Stand-in for AndroidX's MutableLiveData: k is setValue, i is postValue.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class A_2 {
    public Object value;
    public int version;

    /**
     * Notifies no observers and skips the main-thread check LiveData.setValue makes.
     */
    public void k(Object value) {
        this.value = value;
        version++;
    }

    public void i(Object value) {
        new Handler(Looper.getMainLooper()).post(() -> k(value));
    }
}
