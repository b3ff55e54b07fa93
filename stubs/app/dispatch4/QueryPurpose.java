// Stand-in for Firestore's QueryPurpose.
package app.dispatch4;

public enum QueryPurpose {
    LISTEN
}
