// Stand-in for the one CreateSubchannelArgs.Key that the merged builder adds.
package rpc;

public final class RpcOptions {
    public static final Object OPTION_KEY = new Object();
}
