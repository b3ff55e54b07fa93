// Stand-in for the firestore.v1 CommitResponse proto.
package app.proto;

public class CommitResponse {
    public static CommitResponse defaultInstance() {
        return new CommitResponse();
    }
}
