// Stand-in for Dynamite's VersionPolicy.SelectionResult.
package modules;

public class LookupResult {
    public int localResult;
    public int remoteResult;
    public int status;
}
