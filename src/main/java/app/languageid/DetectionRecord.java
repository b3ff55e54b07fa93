/*
 * Holds the values of one detection as final fields, set once in the constructor, so
 * LanguageIdentifierImpl.logDetection can pass a single object to its logger.
 */
package app.languageid;

import com.google.android.gms.internal.mlkit_language_id_common.zzhx;
import com.google.android.gms.internal.mlkit_language_id_common.zzja;
import com.google.android.gms.internal.mlkit_language_id_common.zzjd;

/**
 * Immutable snapshot of one detection passed to the logger, with the duration computed by
 * logDetection.
 */
public final class DetectionRecord {

  /**
   * Milliseconds on the elapsedRealtime clock between the task start and the logging call.
   */
  public final long durationMs;
  public final boolean isSuccess;

  public final zzhx errorCode;
  public final zzjd requestOptions;
  public final zzja sourceInfo;

  public final LanguageIdentifierImpl owner;

  public DetectionRecord(
      LanguageIdentifierImpl owner,
      long durationMs,
      boolean isSuccess,
      zzhx errorCode,
      zzjd requestOptions,
      zzja sourceInfo) {
    this.owner = owner;
    this.durationMs = durationMs;
    this.isSuccess = isSuccess;
    this.errorCode = errorCode;
    this.requestOptions = requestOptions;
    this.sourceInfo = sourceInfo;
  }
}
