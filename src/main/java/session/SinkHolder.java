/*
 * Holds one mutable StreamSink, which stays null until something assigns it.
 */
package session;

import stream.StreamSink;

/** just_audio's BetterEventChannel. */
public class SinkHolder {
    public StreamSink eventSink;
}
