// Stand-in for AndroidX's ViewModelProvider.Factory: q is create(Class, CreationExtras), f is
// create(Class).
package androidx.lifecycle;

import extras.Extras;

public interface X_2 {
    default ViewModel f(Class<?> modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.");
    }

    default ViewModel q(Class<?> modelClass, Extras extras) {
        return f(modelClass);
    }
}
