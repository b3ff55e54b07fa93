/*
 * Wraps a bundled ThickLanguageIdentifier as a ModelResource that is created lazily and dropped on
 * unload. load and unload compare the calling thread with the task queue's active thread. The
 * identify methods call load themselves when no model exists, then run the model and normalise its
 * output. Entries labelled "unknown" are dropped, "iw" becomes "he", and "und" stands for no
 * result.
 */
package app.languageid;

import android.content.Context;

import com.google.android.gms.common.internal.I_2;
import com.google.mlkit.nl.languageid.IdentifiedLanguage;
import com.google.mlkit.nl.languageid.bundled.internal.ThickLanguageIdentifier;

import java.util.ArrayList;

import common.ModelResource;
import delegates.DelegateCreator;
import errors.ModelException;

/**
 * Thick Language Identifier Delegate.
 */
public final class ThickIdentifier extends ModelResource {

  public final Context context;
  public final boolean isThick;
  public final DelegateCreator config;
  /**
   * Null until load and again after unload; load, unload and both identify methods test it.
   */
  public ThickLanguageIdentifier identifier;

  public ThickIdentifier(final Context context, final DelegateCreator config) {
    this.context = context;
    this.config = config;
    this.isThick = true;
  }

  @Override
  public final void load() throws ModelException {
    // The current thread is checked against the task queue's active thread before the model is
    // touched.
    I_2.l(Thread.currentThread().equals(taskQueue.activeThread.get()));
    // Makes load idempotent: a second call keeps the existing model.
    if (identifier == null) {
      this.identifier =
          new ThickLanguageIdentifier(this.context);
      identifier.b();
    }
  }

  @Override
  public final void unload() {
    I_2.l(Thread.currentThread().equals(taskQueue.activeThread.get()));
    // Clearing the field lets a later load or identify call build a new model.
    if (identifier != null) {
      identifier.c();
      identifier = null;
    }
  }

  /**
   * confidenceThreshold is forwarded as the model's float threshold argument.
   */
  public final String identifyLanguage( String text, float confidenceThreshold) throws ModelException {
    // initialize if not yet.
    if (identifier == null) {
      // The lazy load repeats the active-thread check, so the identify methods carry the same
      // calling-thread requirement.
      load();
    }

    if (!text.isEmpty()) {
      I_2.i(identifier);
      ArrayList<IdentifiedLanguage> languages =
              identifier.a(text, confidenceThreshold);
      // Takes the first non-"unknown" entry in the model's order: [unknown, fr] gives "fr", and an
      // empty code gives "und".
      for ( IdentifiedLanguage o : languages) {
        if (!"unknown".equals(o.a)) {
          String languageCode = o.a;
          if (languageCode.isEmpty()) {
            return "und";
          }
          // Hebrew is reported as "he" even when the model labels it "iw".
          if ( "iw".equals(languageCode)) {
            return "he";
          }
          return languageCode;
        }
      }
    }
    // Reached for empty text, an empty model result, or a result whose entries are all "unknown".
    return "und";
  }

  public final ArrayList<IdentifiedLanguage> identifyPossibleLanguages( String text,  float confidenceThreshold) throws ModelException {
    // initialize if not yet.
    if (identifier == null) {
      load();
    }
    ArrayList<IdentifiedLanguage> result = new ArrayList<>();
    // Empty text returns a single "und" with confidence 1.0 without calling the model.
    if (text.isEmpty()) {
      result.add(new IdentifiedLanguage("und", 1.0f));
      return result;
    }

    I_2.i(identifier);
    ArrayList<IdentifiedLanguage> languages =
            identifier.a(text, confidenceThreshold);

    // Keeps every non-"unknown" entry with its score in the model's order; unlike
    // identifyLanguage, an empty code is kept as it is.
    for ( IdentifiedLanguage o : languages) {
      if (!"unknown".equals(o.a)) {
        String languageCode = o.a;

        if ( "iw".equals(languageCode)) {
          languageCode = "he";
        }
        IdentifiedLanguage newIdentifiedLanguage =
                new IdentifiedLanguage(languageCode, o.b);
        result.add(newIdentifiedLanguage);
      }
    }

    // A model output of only [unknown] ends as [und 1.0].
    if (result.isEmpty()) {
      result.add(new IdentifiedLanguage("und", 1.0f));
    }
    return result;
  }

}
