// Stand-in for Firestore's WatchStream.
package network;

public class WatchStream extends HttpStream {
}
