// Stand-in for Firestore's EventListener.
package com.google.firebase.firestore;

public interface EventListener {
    void onEvent(Object value, Exception error);
}
