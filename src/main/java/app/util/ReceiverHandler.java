/*
 * Routes each broadcast to one of five handlers chosen by kind, with target holding the object
 * that kind acts on. Kind 0 closes a WebViewActivity on the "close action" broadcast. Kind 1
 * classifies the active network and reports a number to a NetworkStateMonitor. Kind 2 forwards to
 * the target, and kind 3 passes freshly read audio capabilities to an AudioReceiverHost. Any other
 * kind posts a SyncTask to the main thread. A target of the wrong type fails with
 * ClassCastException when its broadcast arrives.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import util.NetworkStateMonitor;
import util.Platform;
import util.TelephonyListener;

import io.flutter.plugins.urllauncher.WebViewActivity;

import audio.AudioReceiverHost;
import audio.AudioSupport;

import sync.SyncController;
import sync.SyncTask;

import threading.MainThread;

public final class ReceiverHandler extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ReceiverHandler(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                // Other actions are ignored; UrlLauncherHandler's default kind sends this action.
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) this.target).finish();
                    return;
                }
                return;
            case 1:
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Stays 0 when the connectivity service is missing or querying it throws
                // SecurityException; it becomes 1 when no network is connected.
                int networkType = 0;
                if (connectivityManager != null) {
                    try {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            int type = activeNetworkInfo.getType();
                            // For ConnectivityManager types, Wi-Fi (1) gives 2, WiMAX (6) gives 5
                            // and Ethernet (9) gives 7. Any other type except 0, 4 and 5 gives 8,
                            // while those three mobile types go to the subtype switch.
                            if (type == 1) {
                                networkType = 2;
                            } else if (type == 6) {
                                networkType = 5;
                            } else if (type != 0 && type != 4 && type != 5) {
                                if (type != 9) {
                                    networkType = 8;
                                } else {
                                    networkType = 7;
                                }
                            } else {
                                // mobile connections are classified by their subtype
                                switch (activeNetworkInfo.getSubtype()) {
                                    // For TelephonyManager subtypes, GPRS (1) and EDGE (2) give 3,
                                    // the subtypes listed from 3 to 17 give 4, LTE (13) gives 5
                                    // and IWLAN (18) gives 2. An unlisted subtype gives 6.
                                    case 1:
                                    case 2:
                                        networkType = 3;
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 14:
                                    case 15:
                                    case 17:
                                        networkType = 4;
                                        break;
                                    case 13:
                                        networkType = 5;
                                        break;
                                    case 18:
                                        networkType = 2;
                                        break;
                                    // NR (20) gives 9 only from Android 10 (Q) on; on older
                                    // releases it gives 0.
                                    case 20:
                                        if (Platform.sdkInt < Build.VERSION_CODES.Q) {
                                            networkType = 0;
                                            break;
                                        } else {
                                            networkType = 9;
                                            break;
                                        }
                                    default:
                                        networkType = 6;
                                        break;
                                }
                            }
                        } else {
                            networkType = 1;
                        }
                    } catch (SecurityException e) {
                    }
                }
                NetworkStateMonitor monitor = (NetworkStateMonitor) this.target;
                // On Android 12 (S) and later, a result of 5 is not reported here. Instead, a
                // TelephonyListener built on the monitor is registered on the main executor and
                // then unregistered.
                if (Platform.sdkInt >= Build.VERSION_CODES.S && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        // getClass throws NullPointerException when the service is absent, and the
                        // catch below turns that into a plain report of 5.
                        telephonyManager.getClass();
                        TelephonyListener listener = new TelephonyListener(monitor);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), listener);
                        telephonyManager.unregisterTelephonyCallback(listener);
                        return;
                    } catch (RuntimeException e2) {
                        NetworkStateMonitor.updateNetworkType(monitor, 5);
                        return;
                    }
                }
                NetworkStateMonitor.updateNetworkType(monitor, networkType);
                return;
            case 2:
                ((android.support.v4.media.c_2) this.target).g();
                return;
            case 3:
                // The sticky intent replayed at registration is skipped, so capabilities are read
                // only on later broadcasts.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                AudioReceiverHost receiverHost = (AudioReceiverHost) this.target;
                receiverHost.onCapabilities(AudioSupport.read(context, intent, receiverHost.attributes, receiverHost.routedDevice));
                return;
            default:
                SyncController controller = (SyncController) this.target;
                // The sync step runs later on the main thread's handler rather than inside
                // onReceive.
                MainThread.get().handler.post(new SyncTask(controller, 1));
                return;
        }
    }
}
