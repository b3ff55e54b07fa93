/*
 * Runs one deferred call that is chosen by an integer case and stored together with a receiver and
 * up to three untyped arguments. run casts these values to the types the chosen case needs, so a
 * mismatch throws ClassCastException at that cast. Cases 1 to 4 forward WebViewClient events over
 * Pigeon channels, and cases 7 to 9 forward camera capture callbacks. Case 10 initializes a
 * Firebase app, and case 11 builds and sends a Firestore RunAggregationQuery request. Any other
 * case loads a named query from a bundle. Cases 10 and the default case block on Tasks.await, and
 * case 11 returns after chaining tasks.
 */
package app.dispatch2

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.net.http.SslError
import android.os.Looper
import android.os.Message
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.holder.CaptureCallbackHolder
import app.dispatch.TaskContinuation
import com.google.android.gms.common.internal.I_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.p_2
import com.google.firebase.storage.q_2
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ExecutorService
import app.webview.ReplyCallback
import app.webview.ErrorReplyCallback
import app.webview.WebViewClientHost
import app.webview.MessageReply
import io.flutter.plugin.common.BinaryMessenger
import app.channel.PigeonChannel
import app.events.EventSinkHolder
import app.state.EventDispatcher
import app.request.MediaLoadData
import app.request.MediaPeriodId
import app.request.MediaSourceEventListener
import app.core.FirebaseOptionsData
import app.core.FirebaseCore
import app.core.FirebaseResult
import app.options.AppOptions
import app.options.FirebaseAppInstance
import app.startup.InitTask
import app.query.QueryClient
import app.query.ClientHolder
import app.remote.QueryServiceContext
import app.remote.AggregationCompletionListener
import app.proto.QueryServiceMethods
import app.proto.QueryRequest
import app.proto.DefaultResponse
import app.proto.AverageAggregation
import app.proto.CountAggregation
import app.proto.SumAggregation
import app.proto.AggregationBuilder
import app.proto.RunAggregationQueryRequest
import app.proto.FieldReference
import io.grpc.MethodDescriptor.MethodType
import app.rpc.RpcMethod
import app.marshal.ProtoMarshaller
import app.model.FirestoreErrorCode
import app.model.FirestoreException
import app.model.AggregationSpecs
import app.model.AverageSpec
import app.model.CountSpec
import app.model.SumSpec
import app.model.AggregateSpec
import app.bundle.BundleRegistry
import app.bundle.LoadCallback
import app.bundle.BundleLoader
import app.bundle.PigeonGetOptions
import app.errors.ErrorLogger
import app.convert.ProtoConverter
import app.result.ResultHolder

/** Runnable that performs one of several deferred calls, selected by [caseId]. */
class DispatchRunnable(
    val receiver: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val caseId: Int
) : Runnable {
    /**
     * Switches on caseId once per call. Any value other than 0 to 11, including a negative one,
     * falls into the bundle named-query branch at the end.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                // Case 0 passes the config, the executor service and the result holder straight to
                // the receiver's execute. Nulls are allowed for all three, because the casts are
                // to nullable types.
                val sessionConfig = arg1 as SessionConfig?
                val resultHolder = arg3 as ResultHolder?
                (receiver as SessionExecutor).execute(sessionConfig, arg2 as ExecutorService?, resultHolder)
            }
            1 -> {
                // Cases 1 to 4 share one shape. Slot 0 holds the host itself, slot 1 the WebView,
                // and slots 2 and 3 the two event-specific objects. The slots are filled by index,
                // so reordering them changes the message that is sent.
                val reply = MessageReply(3)
                val args = arrayOfNulls<Any>(4)
                val clientHost = receiver as WebViewClientHost
                val api = clientHost.api
                args[0] = clientHost
                args[1] = arg1 as WebView
                args[2] = arg2 as Message
                args[3] = arg3 as Message
                val registrar = api.registrar
                val codec = registrar.codec()
                // The channel name selects the Dart-side handler. The codec and messenger come
                // from the API's registrar, so every event is encoded with the same codec.
                PigeonChannel(29, registrar.messenger, codec, null, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission").send(listOf(*args), ReplyCallback(reply, 12))
            }
            2 -> {
                val reply = MessageReply(3)
                val args = arrayOfNulls<Any>(4)
                val clientHost = receiver as WebViewClientHost
                val api = clientHost.api
                args[0] = clientHost
                args[1] = arg1 as WebView
                // For an SSL error, the handler and error objects are forwarded together, and the
                // reply callback is built with kind 13 instead of the 12 used for form
                // resubmission.
                args[2] = arg2 as SslErrorHandler
                args[3] = arg3 as SslError
                val registrar = api.registrar
                val codec = registrar.codec()
                PigeonChannel(29, registrar.messenger, codec, null, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError").send(listOf(*args), ReplyCallback(reply, 13))
            }
            3 -> {
                val reply = MessageReply(3)
                val args = arrayOfNulls<Any>(4)
                val clientHost = receiver as WebViewClientHost
                val api = clientHost.api
                args[0] = clientHost
                args[1] = arg1 as WebView
                args[2] = arg2 as WebResourceRequest
                args[3] = arg3 as WebResourceError
                val registrar = api.registrar
                val codec = registrar.codec()
                // Only the request-error case replies through ErrorReplyCallback. The other three
                // cases use ReplyCallback with different kind numbers.
                PigeonChannel(29, registrar.messenger, codec, null, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError").send(listOf(*args), ErrorReplyCallback(reply, 23))
            }
            4 -> {
                val reply = MessageReply(3)
                val args = arrayOfNulls<Any>(4)
                val clientHost = receiver as WebViewClientHost
                val api = clientHost.api
                args[0] = clientHost
                args[1] = arg1 as WebView
                args[2] = arg2 as WebResourceRequest
                args[3] = arg3 as WebResourceResponse
                val registrar = api.registrar
                val codec = registrar.codec()
                PigeonChannel(29, registrar.messenger, codec, null, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError").send(listOf(*args), ReplyCallback(reply, 2))
            }
            5 -> {
                // Case 5 reports an error on the holder's event sink. arg1 goes first, arg2 is the
                // message, and arg3 is passed unchanged as the last argument, with any type.
                val eventSink = (receiver as EventSinkHolder).eventSink
                val message = arg2 as String?
                eventSink.error(arg1 as String?, message, arg3)
            }
            6 -> {
                // Case 6 takes the window index from the dispatcher at run time, not when the
                // runnable is built. It hands that index to the listener carried in arg1 together
                // with the period id and load data.
                val windowIndex = (receiver as EventDispatcher).windowIndex
                val mediaLoadData = arg3 as MediaLoadData?
                (arg1 as MediaSourceEventListener).handle(windowIndex, arg2 as MediaPeriodId?, mediaLoadData)
            }
            // Cases 7 to 9 replay one capture event on the holder's callback. Each passes the
            // session, the request and the per-case result or failure object in the same order.
            7 -> {
                ((receiver as CaptureCallbackHolder).callback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(arg1 as CameraCaptureSession, arg2 as CaptureRequest, arg3 as TotalCaptureResult)
            }
            8 -> {
                ((receiver as CaptureCallbackHolder).callback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(arg1 as CameraCaptureSession, arg2 as CaptureRequest, arg3 as CaptureResult)
            }
            9 -> {
                ((receiver as CaptureCallbackHolder).callback as CameraCaptureSession.CaptureCallback).onCaptureFailed(arg1 as CameraCaptureSession, arg2 as CaptureRequest, arg3 as CaptureFailure)
            }
            10 -> {
                // Case 10 has two try blocks. The first builds the options and can only fail the
                // completion early. The second registers and initializes the app, and it waits for
                // the init task.
                val options = arg1 as FirebaseOptionsData
                val completion = arg3 as TaskCompletionSource<FirebaseResult>
                val firebaseCore = receiver as FirebaseCore
                var appOptions: AppOptions? = null
                var authDomain: String? = null
                try {
                    val apiKey = options.apiKey
                    // The two messages show that apiKey and appId are required. An exception
                    // thrown anywhere in this block lands in the catch, which fails completion and
                    // returns before any app is registered.
                    I_2.f(apiKey, "ApiKey must be set.")
                    val appId = options.appId
                    I_2.f(appId, "ApplicationId must be set.")
                    val databaseUrl = options.databaseUrl
                    val messagingSenderId = options.messagingSenderId
                    val projectId = options.projectId
                    val storageBucket = options.storageBucket
                    val trackingId = options.trackingId
                    appOptions = AppOptions(appId, apiKey, databaseUrl, trackingId, messagingSenderId, storageBucket, projectId)
                    try {
                        // Looper.prepare throws if the current thread already has a Looper. The
                        // empty catch lets a thread that already has one keep going.
                        Looper.prepare()
                    } catch (exception: Exception) {
                    }
                    authDomain = options.authDomain
                } catch (exception: Exception) {
                    completion.setException(exception)
                    return
                }
                // appName is read from arg2 and may be null. It is the key for both the auth
                // domain map and the app initialization.
                val appName = arg2 as String?
                try {
                    if (authDomain != null) {
                        // A custom auth domain is stored only when the options carry one.
                        // Otherwise any entry already stored under this name is left as it is.
                        FirebaseCore.customAuthDomains.put(appName, authDomain)
                    }
                    val app = FirebaseAppInstance.initialize(firebaseCore.context, appOptions, appName)
                    val source = TaskCompletionSource<FirebaseResult>()
                    // The InitTask runs on the shared cached pool. This thread then blocks until
                    // the task's source completes, so completion receives that task's result, or
                    // its exception through the catch.
                    FlutterFirebasePlugin.cachedThreadPool.execute(InitTask(firebaseCore, app, source, 2))
                    completion.setResult(Tasks.await(source.task))
                    return
                } catch (exception: Exception) {
                    completion.setException(exception)
                }
            }
            11 -> {
                // Runs an aggregation query; results are keyed by generated "aggregate_N" aliases.
                val client = receiver as QueryClient
                val holder = arg1 as ClientHolder
                val specs: ArrayList<*> = arg2 as AggregationSpecs
                val target = arg3 as TaskCompletionSource<Any?>
                // The request is built only when the connection's response state is online.
                // Otherwise the else branch fails the query at once with UNAVAILABLE.
                val responseState = client.connection.responseState
                val resultTask: Task<Any?>
                if (responseState.online) {
                    val serviceContext = responseState.context as QueryServiceContext
                    val serializer = serviceContext.serializer
                    // The session is created at most once per holder. Locking on the holder keeps
                    // concurrent runs from each calling createSession.
                    val session = synchronized(holder) {
                        if (holder.session == null) {
                            holder.session = holder.createSession(holder.settings)
                        }
                        holder.session
                    }
                    val queryTarget = serializer.encodeTarget(session)
                    val aliases = HashMap<String, String>()
                    val aggregationQuery = RunAggregationQueryRequest.newBuilder()
                    val structuredQuery = queryTarget.structuredQuery()
                    aggregationQuery.e()
                    RunAggregationQueryRequest.setStructuredQuery(aggregationQuery.b as RunAggregationQueryRequest, structuredQuery)
                    val aggregations = ArrayList<AggregationBuilder>()
                    val seenAliases = HashSet<String>()
                    // Each spec whose alias was already seen is skipped before aliasIndex grows,
                    // so the generated keys stay consecutive. For example, aliases total, avg,
                    // total yield aggregate_1 for total and aggregate_2 for avg, and the third
                    // spec is dropped.
                    val size = specs.size
                    var index = 0
                    var aliasIndex = 1
                    while (index < size) {
                        val item = specs[index]
                        index++
                        val spec = item as AggregateSpec
                        if (seenAliases.contains(spec.alias)) {
                            continue
                        }
                        val alias = spec.alias
                        seenAliases.add(alias)
                        // The server only sees the generated key. The aliases map keeps key to
                        // user alias so the result can be matched back.
                        val key = "aggregate_$aliasIndex"
                        aliases.put(key, alias)
                        val aggregation = AggregationBuilder.newBuilder()
                        val fieldReference = FieldReference.newBuilder()
                        aliasIndex++
                        val fieldPath = spec.fieldPath()
                        fieldReference.e()
                        FieldReference.setFieldPath(fieldReference.b as FieldReference, fieldPath)
                        val field = fieldReference.c() as FieldReference
                        // Only count, sum and average specs are accepted. Any other spec throws
                        // RuntimeException, which this case does not catch, so it leaves run and
                        // target is never completed.
                        if (spec is CountSpec) {
                            val count = CountAggregation.getDefaultInstance()
                            aggregation.e()
                            AggregationBuilder.setCount(aggregation.b as AggregationBuilder, count)
                        } else if (spec is SumSpec) {
                            val sumBuilder = SumAggregation.newBuilder()
                            sumBuilder.e()
                            SumAggregation.setField(sumBuilder.b as SumAggregation, field)
                            val sum = sumBuilder.c() as SumAggregation
                            aggregation.e()
                            AggregationBuilder.setSum(aggregation.b as AggregationBuilder, sum)
                        } else {
                            if (spec !is AverageSpec) {
                                throw RuntimeException("Unsupported aggregation")
                            }
                            val averageBuilder = AverageAggregation.newBuilder()
                            averageBuilder.e()
                            AverageAggregation.setField(averageBuilder.b as AverageAggregation, field)
                            val average = averageBuilder.c() as AverageAggregation
                            aggregation.e()
                            AggregationBuilder.setAverage(aggregation.b as AggregationBuilder, average)
                        }
                        aggregation.e()
                        AggregationBuilder.setAlias(aggregation.b as AggregationBuilder, key)
                        aggregations.add(aggregation.c() as AggregationBuilder)
                    }
                    aggregationQuery.e()
                    RunAggregationQueryRequest.addAllAggregations(aggregationQuery.b as RunAggregationQueryRequest, aggregations)
                    val builtQuery = aggregationQuery.c() as RunAggregationQueryRequest
                    val requestBuilder = QueryRequest.newBuilder()
                    val parent = queryTarget.parent()
                    requestBuilder.e()
                    QueryRequest.setParent(requestBuilder.b as QueryRequest, parent)
                    requestBuilder.e()
                    QueryRequest.setAggregationQuery(requestBuilder.b as QueryRequest, builtQuery)
                    val runner = serviceContext.runner
                    // The method descriptor is created lazily and shared.
                    var method = QueryServiceMethods.runAggregationQueryMethod
                    // Double-checked locking builds the shared descriptor at most once. The second
                    // read inside the lock picks up a descriptor stored by another thread that got
                    // there first.
                    if (method == null) {
                        synchronized(QueryServiceMethods::class.java) {
                            method = QueryServiceMethods.runAggregationQueryMethod
                            if (method == null) {
                                val descriptorBuilder = RpcMethod.newBuilder()
                                // The call is declared server-streaming with QueryRequest and
                                // DefaultResponse marshallers, so each side is parsed against
                                // those default instances.
                                descriptorBuilder.type = MethodType.SERVER_STREAMING
                                descriptorBuilder.fullMethodName = RpcMethod.fullMethodName("google.firestore.v1.Firestore", "RunAggregationQuery")
                                descriptorBuilder.sampled = true
                                val defaultRequest = QueryRequest.getDefaultInstance()
                                descriptorBuilder.requestMarshaller = ProtoMarshaller(defaultRequest)
                                val defaultResponse = DefaultResponse.getDefaultInstance()
                                descriptorBuilder.responseMarshaller = ProtoMarshaller(defaultResponse)
                                method = descriptorBuilder.build()
                                QueryServiceMethods.runAggregationQueryMethod = method
                            }
                        }
                    }
                    val request = requestBuilder.c() as QueryRequest
                    val source = TaskCompletionSource<Any?>()
                    // The call starts only after the channel task completes, on the provider's
                    // executor. The completion listener on the async queue's executor receives the
                    // runner, the source and the request, and it completes the source.
                    val callProvider = runner.callProvider
                    (callProvider.channelTask as Task<Any?>).continueWithTask<Any?>(callProvider.executorProvider.executor, TaskContinuation(13, callProvider, method))
                        .addOnCompleteListener(runner.asyncQueue.executor, AggregationCompletionListener(runner, source, request, 2))
                    // The aliases map is handed to the continuation on the service context's
                    // queue, which turns the raw outcome of source into resultTask.
                    resultTask = source.task.continueWith(serviceContext.asyncQueue.executor, TaskContinuation(12, serviceContext, aliases))
                } else {
                    // When offline, nothing is sent and resultTask already holds a
                    // FirestoreException with code UNAVAILABLE.
                    resultTask = Tasks.forException(FirestoreException("Failed to get result from server.", FirestoreErrorCode.UNAVAILABLE))
                }
                // Both branches end in resultTask, so the same success and failure listeners, each
                // built with target, are attached whether the query was sent or failed at once.
                resultTask.addOnSuccessListener(p_2(1, target)).addOnFailureListener(q_2(target, 1))
            }
            else -> {
                // The default case resolves a named query from the bundle registry for this
                // loader. It then fetches it with the source and timestamp behaviour taken from
                // the Pigeon options.
                val bundleLoader = receiver as BundleLoader
                val queryName = arg1 as String?
                val loadCallback = arg2 as LoadCallback
                val options = arg3 as PigeonGetOptions
                try {
                    // Tasks.await blocks until the lookup finishes. A failed lookup or fetch
                    // throws, and the catch below reports it.
                    val namedQuery = Tasks.await(BundleRegistry.instanceFor(bundleLoader).getNamedQuery(queryName))
                    if (namedQuery == null) {
                        // A missing query is reported through loadCallback as a
                        // NullPointerException with a hint to call loadBundle first, and no fetch
                        // is attempted.
                        loadCallback.error(NullPointerException("Named query has not been found. Please check it has been loaded properly via loadBundle()."))
                    } else {
                        loadCallback.success(ProtoConverter.convertSnapshot(Tasks.await(namedQuery.get(ProtoConverter.toSource(options.source))), ProtoConverter.toTimestampBehavior(options.timestampBehavior)))
                    }
                } catch (exception: Exception) {
                    // Any exception from the lookup, the fetch or the conversion goes to
                    // ErrorLogger with the callback, so it is not thrown out of run.
                    ErrorLogger.reportError(loadCallback, exception)
                }
            }
        }
    }
}
