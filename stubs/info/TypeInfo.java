// Stand-in for the unidentified type description that PluginSupport.resolveTypes reads.
package info;

public interface TypeInfo {
    boolean isEmpty();

    int kind();
}
