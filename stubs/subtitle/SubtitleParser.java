// Stand-in for media3's SubtitleParser.
package subtitle;

public interface SubtitleParser {
}
