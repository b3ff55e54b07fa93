// Stand-in for a Flutter plugin's MethodResultWrapper, which answers on the main thread.
package results;

import result.MethodResult;

public class ResultHolder {
    public final MethodResult result;

    public ResultHolder(MethodResult result) {
        this.result = result;
    }
}
