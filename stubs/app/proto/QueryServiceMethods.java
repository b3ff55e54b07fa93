// Stand-in for Firestore's FirestoreGrpc: its method descriptors, made when first used.
package app.proto;

import app.rpc.RpcMethod;

public class QueryServiceMethods {
    public static volatile RpcMethod runAggregationQueryMethod;
}
