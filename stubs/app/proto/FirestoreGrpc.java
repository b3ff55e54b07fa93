// Stand-in for Firestore's FirestoreGrpc (QueryServiceMethods), with its Commit method descriptor.
package app.proto;

import app.rpc.MethodDescriptor;

public final class FirestoreGrpc extends QueryServiceMethods {
    public static volatile MethodDescriptor commitMethod;
}
