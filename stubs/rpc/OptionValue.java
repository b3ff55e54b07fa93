// Stand-in for the value stored under RpcOptions.OPTION_KEY.
package rpc;

public class OptionValue {
}
