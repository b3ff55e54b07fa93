// Stand-in for media3's SubtitleParser.Factory.
package subtitle;

import media.Format;

public interface SubtitleParserFactory {
    SubtitleParser createParser(Format format);

    boolean supportsFormat(Format format);

    int getCueReplacementBehavior(Format format);
}
