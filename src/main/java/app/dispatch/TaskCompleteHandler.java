/*
 * Handles the completion of unrelated Play services tasks in one class: the kind given at
 * construction selects a branch, and the types of owner and payload differ per branch, so callers
 * must pair them with the matching kind. Most branches turn the task outcome into a success or
 * error on a result or sink object. Kind 9 builds and sends a transaction commit, then registers a
 * new handler of kind 10 on the commit task; that kind, like any kind above 9, runs the default
 * branch, which sets the runner's final result.
 */
package app.dispatch;

import app.dispatch4.TransactionRunner;
import app.dispatch4.MethodDescriptorBuilder;

import app.dispatch2.Log2;

import app.mutations.Mutation;
import app.mutations.VerifyMutation;

import app.storage.ImageWriter;
import app.storage.StorageResult;
import app.storage.TaskSnapshotMessage;

import app.remote.QueryServiceContext;
import app.remote.AggregationRunner;
import app.remote.AggregationCompletionListener;

import app.exceptions.ExceptionConverter;

import io.grpc.MethodDescriptor.MethodType;
import app.rpc.MethodDescriptor;

import app.conversion.ProtoConverter;

import app.proto.FirestoreGrpc;
import app.proto.Write;
import app.proto.CommitRequest;
import app.proto.CommitResponse;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.protobuf.C_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import app.util.ContinuationPair;

import app.store.FirestoreException;

import camera.messages.PigeonMessageHandler;

import app.auth.ProviderCallback;

import app.client.TransactionState;

import app.errors.ErrorLogger;

import app.model.DocumentKey;

import app.concurrent.AppExecutors;
import app.concurrent.ExecutorProvider;

import app.marshal.ProtoMarshaller;

import result.MethodResult;

import firebase.aggregate.OperationResult;

import app.firebase.FirebaseAppInstance;
import app.messaging.MessagingPlugin;
import app.intents.IntentHandler;
import app.review.ReviewFlowHandler;
import app.reviewapi.ReviewFlowInfo;
import app.signin.SignInResult;
import app.continuations.ResultContinuation;
import app.streams.EventStreamSink;

public final class TaskCompleteHandler implements OnCompleteListener {
    /**
     * Per kind: a sink, a method result, a storage result, an intent, a sign-in result, a
     * transaction state, or for kind 10 a task.
     */
    public final Object payload;
    public final int kind;
    /**
     * Object whose branch-specific work runs on completion; its type depends on kind.
     */
    public final Object owner;

    public TaskCompleteHandler(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0: {
                PluginHost host = (PluginHost) this.owner;
                host.getClass();
                HashMap hashMap = new HashMap();
                // The exception is checked first because getResult on a failed Task throws; a
                // successful task can still carry an error in its OperationResult.
                if (task.getException() != null || ((OperationResult) task.getResult()).error != null) {
                    Exception ex = task.getException() != null ? task.getException() : ((OperationResult) task.getResult()).error;
                    FirebaseAppInstance app = host.instance.app;
                    app.ensureActive();
                    hashMap.put("appName", app.name);
                    hashMap.put("error", ErrorLogger.errorDetails(ex));
                } else if (task.getResult() != null) {
                    hashMap.put("complete", true);
                }

                // CallbackRunnable kind 0 sends the map and ends the stream, and posting it moves
                // that work onto host.handler's thread.
                host.handler.post(new CallbackRunnable((EventStreamSink) this.payload, hashMap, 0));
                break;
            }
            case 1: {
                ((MessagingPlugin) this.owner).getClass();
                boolean successful = task.isSuccessful();
                MethodResult result = (MethodResult) this.payload;
                if (successful) {
                    result.success(task.getResult());
                } else {
                    Throwable throwable = task.getException();
                    // On failure the details carry code unknown; with no exception the top-level
                    // message is null and the details use a fixed fallback text.
                    String errMessage = (throwable != null) ? throwable.getMessage() : null;
                    HashMap details = new HashMap();
                    details.put("code", "unknown");
                    if (throwable != null) {
                        details.put("message", throwable.getMessage());
                    } else {
                        details.put("message", "An unknown error has occurred.");
                    }

                    result.error("firebase_messaging", errMessage, details);
                }
            }
            break;
            case 2: {
                // Kinds 2 and 4 behave alike, as do 3 and 5: success sends the converted task
                // result, wrapped in a TaskSnapshotMessage for 2 and 4, and failure goes through
                // ProtoConverter.toError.
                ImageWriter writer = (ImageWriter) this.owner;
                writer.getClass();
                if (task.isSuccessful()) {
                    // toResultMap and toMap take different result types, which is why the pairs
                    // differ.
                    HashMap metadata = ImageWriter.toResultMap((com.google.firebase.storage.k) task.getResult());
                    TaskSnapshotMessage response = new TaskSnapshotMessage();
                    response.data = metadata;
                    StorageResult result = (StorageResult) this.payload;
                    result.success(response);
                } else {
                    StorageResult result = (StorageResult) this.payload;
                    result.error(ProtoConverter.toError(task.getException()));
                }

                break;
            }
            case 3: {
                ImageWriter writer = (ImageWriter) this.owner;
                writer.getClass();
                if (task.isSuccessful()) {
                    StorageResult result = (StorageResult) this.payload;
                    result.success(ImageWriter.toMap((com.google.firebase.storage.h_2) task.getResult()));
                } else {
                    StorageResult result = (StorageResult) this.payload;
                    result.error(ProtoConverter.toError(task.getException()));
                }

                break;
            }
            case 4: {
                ImageWriter writer = (ImageWriter) this.owner;
                writer.getClass();
                if (task.isSuccessful()) {
                    HashMap metadata = ImageWriter.toResultMap((com.google.firebase.storage.k) task.getResult());
                    TaskSnapshotMessage response = new TaskSnapshotMessage();
                    response.data = metadata;
                    StorageResult result = (StorageResult) this.payload;
                    result.success(response);
                } else {
                    StorageResult result = (StorageResult) this.payload;
                    result.error(ProtoConverter.toError(task.getException()));
                }

                break;
            }
            case 5: {
                ImageWriter writer = (ImageWriter) this.owner;
                writer.getClass();
                if (task.isSuccessful()) {
                    StorageResult result = (StorageResult) this.payload;
                    result.success(ImageWriter.toMap((com.google.firebase.storage.h_2) task.getResult()));
                } else {
                    StorageResult result = (StorageResult) this.payload;
                    result.error(ProtoConverter.toError(task.getException()));
                }

                break;
            }
            case 6: {
                // The task's outcome is ignored; completion alone triggers handling of the stored
                // intent.
                IntentHandler handler = (IntentHandler) this.owner;
                handler.handleIntent((Intent) this.payload);
                break;
            }
            case 7: {
                ReviewFlowHandler plugin = (ReviewFlowHandler) this.owner;
                plugin.getClass();
                boolean successful = task.isSuccessful();
                MethodResult result = (MethodResult) this.payload;
                if (successful) {
                    Log.i("InAppReviewPlugin", "onComplete: Successfully requested review flow");
                    // reviewInfo is replaced only on success. The result gets true or false and
                    // never an error.
                    plugin.reviewInfo = (ReviewFlowInfo) task.getResult();
                    result.success(true);
                } else {
                    Log.w("InAppReviewPlugin", "onComplete: Unsuccessfully requested review flow");
                    result.success(false);
                }
            }
            break;
            case 8: {
                boolean successful = task.isSuccessful();
                ProviderCallback provider = (ProviderCallback) this.owner;
                // On success the payload, not the task's result, is converted and passed on; the
                // task only decides between success and error.
                if (successful) {
                    SignInResult result = (SignInResult) this.payload;
                    provider.onSuccess(ErrorLogger.convertResult(result));
                } else {
                    provider.onError(ExceptionConverter.convert(task.getException()));
                }
                break;
            }
            case 9: {
                TransactionRunner runner = (TransactionRunner) this.owner;
                TransactionState transaction = (TransactionState) this.payload;
                runner.getClass();
                // A failed task ends the transaction through runner.fail without building a
                // commit.
                if (!task.isSuccessful()) {
                    runner.fail(task);
                } else {
                    // Guards against committing the same transaction twice; committed is set
                    // further down, before the request is sent.
                    Log2.check("A transaction object cannot be used after its update callback has been invoked.", !transaction.committed);
                    FirestoreException firestoreException = transaction.writeError;
                    Task commitTask;
                    // A write error recorded earlier becomes the commit task's failure, so no
                    // request is built or sent.
                    if (firestoreException != null) {
                        commitTask = Tasks.forException(firestoreException);
                    } else {
                        // keys that were read but not written get a verify mutation
                        HashSet keys = new HashSet(transaction.readVersions.keySet());
                        Iterator iterator1 = transaction.mutations.iterator();

                        while (iterator1.hasNext()) {
                            Mutation mutation = (Mutation) iterator1.next();
                            keys.remove(mutation.key);
                        }

                        Iterator iterator2 = keys.iterator();

                        while (iterator2.hasNext()) {
                            DocumentKey key = (DocumentKey) iterator2.next();
                            VerifyMutation verify = new VerifyMutation(key, transaction.precondition(key));
                            transaction.mutations.add(verify);
                        }

                        // Set before the request is built, so any later attempt fails the check
                        // above.
                        transaction.committed = true;
                        QueryServiceContext context = transaction.datastore;
                        List list2 = transaction.mutations;
                        context.getClass();
                        C_2 builder =  CommitRequest.newBuilder();
                        String path = context.serializer.databaseName;
                        builder.e();
                        CommitRequest.setDatabase((CommitRequest) builder.b, path);
                        // Writes are encoded in list order, verify mutations last, into one
                        // CommitRequest for the serializer's database name.
                        Iterator iterator3 = list2.iterator();

                        while (iterator3.hasNext()) {
                            Mutation mutation = (Mutation) iterator3.next();
                            Write write = context.serializer.encode(mutation);
                            builder.e();
                            CommitRequest.addWrite((CommitRequest) builder.b, write);
                        }

                        AggregationRunner aggregationRunner = context.runner;
                        // the Commit method descriptor is built once and cached
                        MethodDescriptor commitMethod = FirestoreGrpc.commitMethod;
                        if (commitMethod == null) {
                            // The second null check under the class lock means threads racing past
                            // the first check still build the descriptor only once.
                            synchronized (FirestoreGrpc.class) {
                                commitMethod = FirestoreGrpc.commitMethod;
                                if (commitMethod == null) {
                                    MethodDescriptorBuilder descriptorBuilder = MethodDescriptor.newBuilder();
                                    // The descriptor is unary, named Commit in the
                                    // google.firestore.v1.Firestore service, with marshallers made
                                    // from the default request and response instances.
                                    descriptorBuilder.type = MethodType.UNARY;
                                    descriptorBuilder.methodName = MethodDescriptor.fullMethodName("google.firestore.v1.Firestore", "Commit");
                                    descriptorBuilder.tracingEnabled = true;
                                    CommitRequest defaultRequest = CommitRequest.defaultInstance();
                                    descriptorBuilder.requestMarshaller = new ProtoMarshaller(defaultRequest);
                                    CommitResponse defaultResponse = CommitResponse.defaultInstance();
                                    descriptorBuilder.responseMarshaller = new ProtoMarshaller(defaultResponse);
                                    commitMethod = FirestoreGrpc.commitMethod = descriptorBuilder.build();
                                }
                            }
                        }

                        CommitRequest request = (CommitRequest)builder.c();
                        aggregationRunner.getClass();
                        // The call runs by continuing pair.task with a TaskContinuation on the
                        // provider's executor; AggregationCompletionListener gets
                        // taskCompletionSource and the request when that continuation finishes,
                        // and the source's task is mapped through ResultContinuation and
                        // PigeonMessageHandler to give commitTask.
                        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                        ContinuationPair pair = aggregationRunner.pair;
                        Task continuationTask = ((Task)pair.task).continueWithTask(((ExecutorProvider)pair.provider).executor, new TaskContinuation(13, pair, commitMethod));
                        continuationTask.addOnCompleteListener(aggregationRunner.queue.executor, new AggregationCompletionListener(aggregationRunner,taskCompletionSource, request, 2));
                        commitTask = (taskCompletionSource.getTask()).continueWith(context.workerQueue.executor, new ResultContinuation(context, 5)).continueWithTask(AppExecutors.continuationExecutor, new PigeonMessageHandler(14));
                    }

                    // Whatever commitTask yields is handled by kind 10 on the runner's queue
                    // executor, with the task that completed here as payload.
                    Executor executor = ((ExecutorProvider)runner.queue).executor;
                    TaskCompleteHandler handler = new TaskCompleteHandler(10, this.owner, task);
                    commitTask.addOnCompleteListener(executor, handler);
                }
            }
            break;
            default: {
                // On a successful commit the runner's result becomes the result of the task that
                // completed in kind 9, so that value is published only after the commit succeeds;
                // a failed commit goes to runner.fail.
                TransactionRunner runner = (TransactionRunner) this.owner;
                runner.getClass();
                if (task.isSuccessful()) {
                    runner.resultSource.setResult(((Task) this.payload).getResult());
                } else {
                    runner.fail(task);
                }
            }
        }
    }

}
