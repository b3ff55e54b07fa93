// Stand-in for the type of Flutter's MethodChannel.Result that method call handlers take.
package channel;

public interface Result {
}
