// Stand-in for emoji2's EmojiSpan, as a span marking an emoji in the text.
package editing;

public class EditSpan {
}
