/*
 * Implements LanguageDetector around one ThickIdentifier. The constructor fixes the model type and
 * configuration, and logDetection records each detection's timing and outcome to two loggers.
 * close, also bound to the lifecycle ON_DESTROY event, takes the identifier with getAndSet(null).
 * Only the call that sees a non-null value cancels, releases and logs, so later closes do nothing.
 */
package app.languageid;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.internal.mlkit_language_id_common.zzhs;
import com.google.android.gms.internal.mlkit_language_id_common.zzhu;
import com.google.android.gms.internal.mlkit_language_id_common.zzhw;
import com.google.android.gms.internal.mlkit_language_id_common.zzhx;
import com.google.android.gms.internal.mlkit_language_id_common.zzhy;
import com.google.android.gms.internal.mlkit_language_id_common.zzhz;
import com.google.android.gms.internal.mlkit_language_id_common.zziu;
import com.google.android.gms.internal.mlkit_language_id_common.zzja;
import com.google.android.gms.internal.mlkit_language_id_common.zzjd;
import com.google.android.gms.internal.mlkit_language_id_common.zzla;
import com.google.android.gms.internal.mlkit_language_id_common.zzli;
import com.google.android.gms.internal.mlkit_language_id_common.zzlk;
import com.google.android.gms.internal.mlkit_language_id_common.zzll;
import com.google.android.gms.tasks.CancellationTokenSource;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import common.ModuleFeatures;
import common.SdkContext;
import features.Feature;
import langid.IdentifierOptions;
import langid.LanguageDetector;

public final class LanguageIdentifierImpl implements LanguageDetector {
  public final zzli logger;
  public final Executor executor;
  /**
   * Holds the ThickIdentifier until the first close clears it to null.
   */
  public final AtomicReference identifierRef;
  public final CancellationTokenSource cancellationSource;
  public final zzhw modelType;
  public final zzlk metricsLogger;
  public final IdentifierOptions config;

  public LanguageIdentifierImpl(
      IdentifierOptions langOptions,
      ThickIdentifier identifierProvider,
      zzli logger,
      Executor executor) {
    config = langOptions;
    this.logger = logger;
    this.executor = executor;
    identifierRef = new AtomicReference<>(identifierProvider);
    cancellationSource = new CancellationTokenSource();
    // ThickIdentifier's only constructor sets isThick to true, so this yields TYPE_THICK.
    modelType =
        identifierProvider.isThick
            ? zzhw.TYPE_THICK
            : zzhw.TYPE_THIN;
    metricsLogger = zzlk.zza(SdkContext.getInstance().getContext());
  }

  /**
   * The Float is unboxed, so a null confidence throws NullPointerException here.
   */
  public static final zzhu toConfidenceProto(Float confidence) {
    zzhs c = new zzhs();
    c.zza(confidence.floatValue());
    return c.zzb();
  }

  @Override
  public final Feature[] getOptionalFeatures() {
    // The thin case builds a new one-element array on each call.
    if (modelType == zzhw.TYPE_THICK) {
      return ModuleFeatures.THICK_MODEL_FEATURES;
    } else {
      return new Feature[] {ModuleFeatures.THIN_MODEL_FEATURE};
    }
  }

  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void close() {
    ThickIdentifier identifier = (ThickIdentifier) identifierRef.getAndSet(null);
    if (identifier != null) {
      cancellationSource.cancel();
      identifier.release(executor);
      zzhz zzhz = new zzhz();
      zzhz.zzc(modelType);
      zziu zziu = new zziu();
      // The close event records the model type and the configured confidence threshold.
      zziu.zzf(toConfidenceProto(config.confidenceThreshold));
      zzhz.zze(zziu.zzi());
      zzla zzb = zzll.zzg(zzhz, 1);
      logger.zzc(zzb, zzhy.ON_DEVICE_LANGUAGE_IDENTIFICATION_CLOSE);
    }
  }

  public final void logDetection(
      long startMs,
      boolean success,
      zzjd requestOptions,
      zzja sourceInfo,
      zzhx errorCode) {
    // startMs must come from SystemClock.elapsedRealtime(), so durationRt is elapsed milliseconds.
    long durationRt = SystemClock.elapsedRealtime() - startMs;
    DetectionRecord detectionEvent = new DetectionRecord( this, durationRt, success, errorCode,  requestOptions , sourceInfo);
    logger.zze(detectionEvent, zzhy.ON_DEVICE_LANGUAGE_IDENTIFICATION_DETECT);
    // elapsedRealtime counts from boot, so only the duration comes from it; the wall-clock start
    // is end minus duration, e.g. a 40 ms detection ending at 1,000,000 is reported as 999,960 to
    // 1,000,000.
    long currentTime = System.currentTimeMillis();
    int eventCode =
        modelType == zzhw.TYPE_THICK
            ? 24603
            : 24602;
    // zza() is called on errorCode, so it must be non-null; IdentifyTask passes only NO_ERROR or
    // UNKNOWN_ERROR.
    int category = errorCode.zza();
    metricsLogger.zzc(eventCode, category, currentTime - durationRt, currentTime);
  }

}
