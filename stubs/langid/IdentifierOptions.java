// Stand-in for ML Kit's LanguageIdentificationOptions.
package langid;

public final class IdentifierOptions {
    public final Float confidenceThreshold;

    public IdentifierOptions(Float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }
}
