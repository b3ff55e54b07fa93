// Stand-in for the firestore.v1 CommitResponse proto: one result per write, and the commit's time.
package app.proto;

public class CommitResponse {
    public final int writeResults;
    public final long commitTime;

    public CommitResponse(int writeResults, long commitTime) {
        this.writeResults = writeResults;
        this.commitTime = commitTime;
    }

    public static CommitResponse defaultInstance() {
        return new CommitResponse(0, 0);
    }
}
