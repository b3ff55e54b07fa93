// Stand-in for ML Kit's LanguageIdentifier.
package langid;

import features.Feature;

public interface LanguageDetector {
    Feature[] getOptionalFeatures();

    void close();
}
