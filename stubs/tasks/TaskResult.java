// Stand-in for an unidentified result type that TaskSource provides.
package tasks;

public class TaskResult {
}
