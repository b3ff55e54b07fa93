// Stand-in for Firestore's QueryPurpose.
package app.dispatch4;

public enum ResumeToken {
    LISTEN
}
