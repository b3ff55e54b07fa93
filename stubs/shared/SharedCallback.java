// Stand-in for an unidentified callback interface.
package shared;

public interface SharedCallback {
}
