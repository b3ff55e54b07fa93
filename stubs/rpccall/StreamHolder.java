// Stand-in for gRPC's ClientCallImpl: what its stream listener reads, and the call's listener.
package rpccall;

import common.Holder;
import java.util.concurrent.Executor;

public class StreamHolder {
    public Object tag;
    public final Executor executor;
    public final Method method;
    public final CallOptions callOptions;
    public final Object context = new Object();
    public final Stream stream;
    public final StreamListener observer;

    public StreamHolder(Executor executor, Object type, Deadline deadline, Stream stream, StreamListener observer) {
        this.executor = executor;
        this.method = new Method(type);
        this.callOptions = new CallOptions(deadline);
        this.stream = stream;
        this.observer = observer;
    }

    public static class Method {
        public final Object type;

        public Method(Object type) {
            this.type = type;
        }
    }

    public static class CallOptions {
        public final Deadline deadline;

        public CallOptions(Deadline deadline) {
            this.deadline = deadline;
        }
    }

    public static class Deadline {
        public final long deadlineNanos;

        public Deadline(long deadlineNanos) {
            this.deadlineNanos = deadlineNanos;
        }

        public boolean isExpired() {
            return System.nanoTime() - deadlineNanos >= 0;
        }
    }

    public static class Stream {
        public final String remoteAddress;

        public Stream(String remoteAddress) {
            this.remoteAddress = remoteAddress;
        }

        public void appendInsight(Holder insight) {
            insight.add("remote_addr=" + remoteAddress);
        }
    }
}
