// Stand-in for the firestore.v1 CommitRequest proto and its builder's setters.
package app.proto;

import com.google.protobuf.C_2;
import java.util.ArrayList;
import java.util.List;

public class CommitRequest {
    public String database;
    public final List<Write> writes = new ArrayList<>();

    public static C_2 newBuilder() {
        return new C_2(new CommitRequest());
    }

    public static void setDatabase(CommitRequest request, String database) {
        request.database = database;
    }

    public static void addWrite(CommitRequest request, Write write) {
        request.writes.add(write);
    }

    /**
     * New each call, unlike the proto's one shared immutable default.
     */
    public static CommitRequest defaultInstance() {
        return new CommitRequest();
    }
}
