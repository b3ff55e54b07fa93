/*
 * Runs one language-identification request as a Callable: mode 0 asks the identifier for all
 * candidate languages, and any other mode asks for the single best one. Both branches read the
 * owner's confidence threshold, cut the text to its first 200 characters and time the call with
 * elapsedRealtime. They then wrap the result in logging protos and report it through
 * owner.logDetection before returning it. A RuntimeException is logged as UNKNOWN_ERROR and then
 * rethrown to the caller.
 */
package app.languageid;

import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_language_id_common.zzhx;
import com.google.android.gms.internal.mlkit_language_id_common.zziv;
import com.google.android.gms.internal.mlkit_language_id_common.zziy;
import com.google.android.gms.internal.mlkit_language_id_common.zzjb;
import com.google.android.gms.internal.mlkit_language_id_common.zzr;
import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import errors.ModelException;

/**
 * Task to implement identifyLanguage and identifyPossibleLanguages, logging each detection.
 */
public final class IdentifyTask implements Callable {

  public final LanguageIdentifierImpl owner;
  public final ThickIdentifier identifier;
  public final String text;
  /**
   * Passed as logDetection's second argument, which ends up in DetectionRecord.isSuccess.
   */
  public final boolean fromCache;

  /**
   * 0 selects identifyPossibleLanguages; every other value falls to the default branch and
   * identifyLanguage.
   */
  public final int mode;

  public IdentifyTask(
          LanguageIdentifierImpl owner,
          ThickIdentifier identifier,
      String text,
      boolean fromCache,
      int mode) {
    this.mode = mode;
    this.owner = owner;
    this.identifier = identifier;
    this.text = text;
    this.fromCache = fromCache;
  }


  @Override
  public final Object call() throws ModelException {
    switch (this.mode){
      case 0:
        Float threshold = owner.config.confidenceThreshold;

        long startMs = SystemClock.elapsedRealtime();
        try {
          // Only the first 200 characters are analysed: a 350-character text is cut to indices
          // 0..199, while a 50-character text passes whole.
          ArrayList<IdentifiedLanguage> identifiedLanguages =
                  identifier.identifyPossibleLanguages(
                          text
                                  .substring(0, Math.min(text.length(), 200)), threshold);
          // Each candidate's code (field a, which ThickIdentifier compares with language strings)
          // and its float score (b) become one entry collected by zzh.
          zzr zzh = new zzr();
          for ( IdentifiedLanguage lang : identifiedLanguages) {
            zziv zziv = new zziv();
            zziv.zzb(lang.a);
            zziv.zza(lang.b);
            zzh.zzb(zziv.zzc());
          }
          zzjb zzjb = new zzjb();
          zzjb.zzb(zzh.zzc());
          // The candidate list is logged in the third argument with the fourth left null; the
          // single-language branch does the reverse.
          owner.logDetection(
                  startMs, fromCache, zzjb.zzc(), null, zzhx.NO_ERROR);
          return identifiedLanguages;
        } catch (RuntimeException e) {
          // No result proto exists on failure, so both payload arguments are null.
          owner.logDetection(startMs, fromCache, null, null, zzhx.UNKNOWN_ERROR);
          throw e;
        }
      default:
        Float prefer = owner.config.confidenceThreshold;

        long time = SystemClock.elapsedRealtime();
        try {
          // Same 200-character cap as the other branch.
          int cutoff = Math.min(text.length(), 200);
          String identifiedLanguage =
              identifier.identifyLanguage(
                  text.substring(0, cutoff), prefer);
          zziy zziy = new zziy();
          zziv zziv = new zziv();
          zziv.zzb(identifiedLanguage);
          zziy.zzb(zziv.zzc());
          owner.logDetection(
              time, fromCache, null, zziy.zzc(), zzhx.NO_ERROR);
          return identifiedLanguage;
        } catch (RuntimeException e) {
          owner.logDetection(time, fromCache, null, null, zzhx.UNKNOWN_ERROR);
          throw e;
        }
    }
  }
}
