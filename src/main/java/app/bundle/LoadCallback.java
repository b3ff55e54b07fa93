/*
 * Answers a Pigeon call by sending one list through the holder: on success the result goes at
 * index 0 of the given list, on failure a list describes the error.
 */
package app.bundle;

import app.support.PluginSupport;

import java.util.ArrayList;
import java.util.Arrays;

import reply.ResultHolder;

/** cloud_firestore's Pigeon result: the value at index 0 of the list, or the error as a list. */
public class LoadCallback {
    public final ArrayList<Object> wrapped;
    public final ResultHolder reply;

    public LoadCallback(ArrayList<Object> wrapped, ResultHolder reply, int kind) {
        this.wrapped = wrapped;
        this.reply = reply;
    }

    public void success(Object result) {
        // Inserting at 0 shifts anything already in wrapped to the right, so the result comes
        // first; wrapped itself is the list that is sent.
        wrapped.add(0, result);
        reply.send(wrapped);
    }

    public void error(Throwable error) {
        // A FlutterError is sent as [code, message, details]; any other Throwable goes through
        // exceptionToList, first wrapped in a RuntimeException if it is not an Exception.
        if (error instanceof FlutterError) {
            FlutterError flutterError = (FlutterError) error;
            reply.send(new ArrayList<>(Arrays.asList(flutterError.code, flutterError.getMessage(), flutterError.details)));
        } else {
            reply.send(PluginSupport.exceptionToList(error instanceof Exception ? (Exception) error : new RuntimeException(error)));
        }
    }

    public static class FlutterError extends RuntimeException {
        public final String code;
        public final Object details;

        public FlutterError(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }
}
