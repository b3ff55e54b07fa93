// Stand-in for ML Kit's ExecutorSelector, which the language identification component holds.
package common;

public class SharedComponent {
}
