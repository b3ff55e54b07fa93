package app.languageid;

import com.google.android.gms.internal.mlkit_language_id_common.zzli;
import com.google.android.gms.internal.mlkit_language_id_common.zzlt;

import common.SharedComponent;

/**
 * Holds the identifier, a shared component and the logger of the language identification.
 */
public final class LanguageIdComponent {

  /**
   * Exposed as options although it holds the ThickIdentifier passed in.
   */
  public final ThickIdentifier options;
  public final SharedComponent sharedComponent;
  public final zzli modelName;

  /**
   * The logger name is chosen once here from the identifier's isThick flag, so swapping
   * identifiers later does not change it.
   */
  public LanguageIdComponent(ThickIdentifier thickIdentifier, SharedComponent sharedComponent) {
    options = thickIdentifier;
    this.sharedComponent = sharedComponent;
    // The logger name depends on whether the bundled model is used.
    modelName =
        zzlt.zzb(
            true != thickIdentifier.isThick
                ? "play-services-mlkit-language-id"
                : "language-id");
  }

}
