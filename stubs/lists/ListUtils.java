// Stand-in for Kotlin's listOf(element), under the name CaptureMessageHandler uses.
package lists;

public final class ListUtils extends ListHelper {
}
