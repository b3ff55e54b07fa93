package app.languageid;

import com.google.android.gms.internal.mlkit_language_id_common.zzli;
import com.google.android.gms.internal.mlkit_language_id_common.zzlt;

import common.SharedComponent;

/**
 * Holds the identifier, a shared component and the logger of the language identification.
 */
public final class LanguageIdComponent {

  public final ThickIdentifier identifier;
  public final SharedComponent sharedComponent;
  public final zzli logger;

  /**
   * The logger name is chosen once here from the identifier's isThick flag, so swapping
   * identifiers later does not change it.
   */
  public LanguageIdComponent(ThickIdentifier thickIdentifier, SharedComponent sharedComponent) {
    identifier = thickIdentifier;
    this.sharedComponent = sharedComponent;
    // The logger name depends on whether the bundled model is used.
    logger =
        zzlt.zzb(
            !thickIdentifier.isThick
                ? "play-services-mlkit-language-id"
                : "language-id");
  }

}
