// Stand-in for an ML Kit common component.
package common;

public class Impl {
}
