/*
 * Packages a deferred call as a Runnable. kind picks one of ten actions, and the four Object slots
 * carry its arguments, which run() casts back to their types. The actions report an error to an
 * event sink, close gRPC stream listeners in three ways, release a shared resource once it is
 * unused, delete a SQLite database file, remove a media-browser subscription, load a media item,
 * fetch Firebase Storage metadata into a task, and close a submenu before acting on a menu item.
 * The two five-argument constructors fill the slots in different orders, so the caller must match
 * the layout that kind expects.
 */
package app.media;

import app.holder.MetadataBuilder;

import io.grpc.Status;
import rpc.HeaderBlock;

import transport.ClientStreamState;
import transport.ForwardingListener;
import transport.ListenerWrapper;
import transport.ResourceInstance;
import transport.RpcProgress;
import transport.SharedResource;
import transport.SharedResources;
import transport.StreamListener;

import config.SessionConfig;

import sqlite.Database;
import sqlite.LogLevels;
import sqlite.SqlitePlugin;

import app.dispatch3.BrowserConnection;
import app.dispatch3.BrowserService;
import app.dispatch3.ItemResult;
import app.dispatch3.LoadResult;
import app.dispatch3.MultiCallback;

import channel.EventSink;

import plugin.EventSinkHolder;

import receiver.ItemReceiver;

import util.Pair;

import menu.MenuEntry;
import menu.MenuModel;
import menu.SubmenuInfo;
import menu.SubmenuPopup;

import network.MetadataRequest;
import network.NetworkRequest;

import retry.RequestSender;

import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

import text.AggregateTypesKt;

public final class DispatchTask implements Runnable {
    // Selects which deferred action run() performs.
    public final int kind;
    /**
     * These slots mean different things for each kind, as read in run().
     */
    public Object first;
    public Object third;
    public Object second;
    public Object owner;

    /**
     * Leaves every slot null with kind 8. owner, first and second must be assigned before run();
     * run itself fills third when the request succeeds.
     */
    public DispatchTask() {
        this.kind = 8;
    }

    /**
     * Stores the string in second, which kinds 0, 5, 6 and 7 read as a String. obj2 goes to first
     * and obj3 goes to third.
     */
    public DispatchTask(int kind, Object obj1, Object obj2, Object obj3, String str) {
        this.kind = kind;
        this.owner = obj1;
        this.first = obj2;
        this.second = str;
        this.third = obj3;
    }

    /**
     * Stores obj2 in second and obj3 in first, the reverse of the other constructor.
     */
    public DispatchTask(Object obj1, Object obj2, Object obj3, Object obj4, int kind) {
        this.kind = kind;
        this.owner = obj1;
        this.second = obj2;
        this.first = obj3;
        this.third = obj4;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                EventSink sink = ((EventSinkHolder) this.owner).sink;
                String code = (String) this.second;
                String message = (String) this.first;
                Object details = this.third;
                // Passes the stored code, message and details to the sink's error callback without
                // changing them.
                sink.error(code, message, details);
                break;
            }
            // Kinds 1 to 3 read the same slots: second holds the Status, first the RpcProgress and
            // third the headers. They differ only in who receives the close.
            case 1: {
                ClientStreamState state = (ClientStreamState) this.owner;
                Status status = (Status) this.second;
                RpcProgress progress = (RpcProgress) this.first;
                HeaderBlock headers = (HeaderBlock) this.third;
                state.closeListener(status, progress, headers);
                break;
            }
            case 2: {
                StreamListener listener = ((ListenerWrapper) this.owner).listener;
                Status status = (Status) this.second;
                RpcProgress progress = (RpcProgress) this.first;
                HeaderBlock headers = (HeaderBlock) this.third;
                listener.closed(status, progress, headers);
                break;
            }
            case 3: {
                ForwardingListener forwarding = (ForwardingListener) this.owner;
                // The flag is set before delegating, so it is already true even if the delegate's
                // closed throws.
                forwarding.closeReported = true;
                StreamListener delegate = forwarding.delegate;
                Status status = (Status) this.second;
                RpcProgress progress = (RpcProgress) this.first;
                delegate.closed(status, progress, (HeaderBlock) this.third);
                break;
            }
            case 4: {
                SharedResources ctx = (SharedResources) this.owner;
                // Holding the SharedResources lock makes the refcount test and the map removal a
                // single step for any other code that synchronizes on the same object.
                synchronized (ctx) {
                    // The resource is closed only if its count is still zero when this runs. If it
                    // was acquired again in the meantime, nothing happens and the entry stays.
                    if (((ResourceInstance) this.second).refcount == 0) {
                        try {
                            SharedResource resource = (SharedResource) this.first;
                            Object instance = this.third;
                            resource.close(instance);
                        } finally {
                            SharedResources ctx2 = (SharedResources) this.owner;
                            SharedResource resource = (SharedResource) this.first;
                            ctx2.instances.remove(resource);
                            // Once the last entry is gone, the destroyer is shut down and set to
                            // null.
                            if (((SharedResources) this.owner).instances.isEmpty()) {
                                ((SharedResources) this.owner).destroyer.shutdown();
                                ((SharedResources) this.owner).destroyer = null;
                            }
                        }
                    }
                }
                break;
            }
            case 5: {
                // Close and delete run under the shared database lock, so they don't interleave
                // with other code that holds it.
                synchronized (SqlitePlugin.databaseLock) {
                    Database database = (Database) this.first;
                    // A null first means there is no open handle to close, but the file is still
                    // deleted.
                    if (database != null) {
                        SqlitePlugin.closeDatabase((SqlitePlugin) this.owner, database);
                    }
                    try {
                        if (LogLevels.isVerbose(SqlitePlugin.logLevel)) {
                            Log.d("Sqflite", "delete database " + (String) this.second);
                        }
                        String path = (String) this.second;
                        SQLiteDatabase.deleteDatabase(new File(path));
                    } catch (Exception ex) {
                        Log.e("Sqflite", "error " + ex + " while closing database " + SqlitePlugin.openCount);
                    }
                }

                EventSink sink = (EventSink) this.third;
                // Success with null is sent after the lock is released, whether or not the delete
                // worked.
                sink.success(null);
                break;
            }
            case 6: {
                // The caller's Messenger binder is the key into the service's connection map.
                IBinder binder = ((Messenger) ((SessionConfig) this.first).value).getBinder();
                MultiCallback owner = (MultiCallback) this.owner;
                BrowserConnection connection = (BrowserConnection) ((BrowserService) owner.target).connections.get(binder);
                String id = (String) this.second;
                if (connection == null) {
                    Log.w("MBServiceCompat", "removeSubscription for callback that isn't registered id=" + id);
                    break;
                } else {
                    ((BrowserService) owner.target).getClass();
                    HashMap subscriptions = connection.subscriptions;
                    IBinder token = (IBinder) this.third;
                    boolean removed = false;
                    // A null token removes the whole subscription for id. Otherwise only pairs
                    // whose first element is that same binder, compared by reference, are removed,
                    // and the id is dropped once its list is empty.
                    if (token == null) {
                        if (subscriptions.remove(id) != null) {
                            removed = true;
                        }
                    } else {
                        List callbacks = (List) subscriptions.get(id);
                        if (callbacks != null) {
                            Iterator iterator = callbacks.iterator();
                            while (iterator.hasNext()) {
                                Pair entryCallback = (Pair) iterator.next();
                                if (token == entryCallback.first) {
                                    iterator.remove();
                                    removed = true;
                                }
                            }
                            if (callbacks.size() == 0) {
                                subscriptions.remove(id);
                            }
                        }
                    }

                    // If nothing matched, the call is logged and otherwise has no effect.
                    if (!removed) {
                        Log.w("MBServiceCompat", "removeSubscription called for " + id + " which is not subscribed");
                        break;
                    }
                    break;
                }
            }
            case 7: {
                IBinder binder = ((Messenger) ((SessionConfig) this.first).value).getBinder();
                MultiCallback owner = (MultiCallback) this.owner;
                BrowserConnection connection = (BrowserConnection) ((BrowserService) owner.target).connections.get(binder);
                String id = (String) this.second;
                if (connection == null) {
                    Log.w("MBServiceCompat", "getMediaItem for callback that isn't registered id=" + id);
                } else {
                    BrowserService service = (BrowserService) owner.target;
                    service.getClass();
                    // ItemResult ties the requested id to the receiver that gets the item.
                    LoadResult result = new ItemResult(id, (ItemReceiver) this.third, 0);
                    service.loadItem(id, result);
                    // A result still pending after loadItem returns makes run() throw
                    // IllegalStateException.
                    if (!result.isDone()) {
                        throw new IllegalStateException(AggregateTypesKt.concat(
                                "onLoadItem must call detach() or sendResult() before returning for id=", id));
                    }
                }
                break;
            }
            case 8: {
                StorageReference storageRef = (StorageReference) this.second;
                NetworkRequest request = new MetadataRequest(storageRef.b(), storageRef.b.a, 1);
                RequestSender transport = (RequestSender) this.owner;

                // The result is read as soon as send returns.
                transport.send(request, true);
                boolean success = request.isResultSuccess();
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
                if (success) {
                    try {
                        // On success, third holds the parsed StorageMetadata. Otherwise it keeps
                        // its earlier value, which is null when the no-arg constructor was used.
                        MetadataBuilder metadata = new MetadataBuilder(request.getResultBody(), storageRef);
                        this.third = metadata.build();
                    } catch (JSONException e) {
                        String message = "Unable to parse resulting metadata. " + request.rawResult;
                        Log.e("GetMetadataTask", message, e);
                        // A parse error fails the task and breaks out, skipping completeTask.
                        taskCompletionSource.setException(StorageException.b(0, e));
                        break;
                    }
                }
                // With no completion source nobody is notified, though the request has still been
                // sent.
                if (taskCompletionSource != null) {
                    // Hands over the metadata, which is still unset when the request did not
                    // succeed.
                    request.completeTask((StorageMetadata) this.third, taskCompletionSource);
                    break;
                }
                break;
            }
            default: {
                SubmenuInfo info = (SubmenuInfo) this.second;
                // An open submenu is closed with shouldCloseImmediately raised for the duration of
                // close(false), then lowered again.
                if (info != null) {
                    SessionConfig holder = (SessionConfig) this.owner;
                    ((SubmenuPopup) holder.value).shouldCloseImmediately = true;
                    info.menu.close(false);
                    ((SubmenuPopup) holder.value).shouldCloseImmediately = false;
                }
                MenuEntry item = (MenuEntry) this.first;
                // The item action runs only when the item is enabled and has a submenu.
                if (item.isEnabled() && item.hasSubMenu()) {
                    MenuModel menuModel = (MenuModel) this.third;
                    menuModel.performItemAction(item, null, 4);
                }
                break;
            }
        }
    }
}
