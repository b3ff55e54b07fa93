// Stand-in for Firestore's WriteStream.
package network;

public class WriteStream extends HttpStream {
}
