// Stand-in for the class whose static ListMerger reads before merging; nothing is read from it.
package app.holder;

public class Comparators {
}
