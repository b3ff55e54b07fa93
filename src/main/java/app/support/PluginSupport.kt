/*
 * Provides static helpers shared across the program, together with an abstract base whose
 * subclasses supply typed write operations. The helpers merge tasks and camera state callbacks,
 * wire Flutter message channels to API handlers, read whole streams into byte arrays, register
 * plugins through reflection, and check permissions and app ops. The only shared state is the
 * cached class loader and loader thread: getDynamiteClassLoader sets both under the companion lock
 * and reuses them on later calls. readAllBytes builds a queue of chunks and hands it to
 * drainToArray, which joins them into one array of the exact length read.
 */
package app.support

import tasks.EmptyTask
import tasks.Task
import tasks.TaskList
import webview.ClientFlutterApi
import webview.ClientApiCallback
import webview.PigeonCodec
import channel.PigeonChannel
import java.io.InputStream
import camerax.ApiCallback
import camerax.FocusMeteringApi
import appops.OpsApi29
import appops.OpsCompat
import packages.PackageInfoFlagsCompat
import java.io.Closeable
import naming.ClassName
import info.TypeInfo
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraDevice
import android.os.Binder
import android.os.Build
import android.os.Looper
import android.os.Process
import android.util.Log
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugins.GeneratedPluginRegistrant
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.math.max
import kotlin.math.min
import fields.FieldTypes
import field.FieldType
import camera.CompositeStateCallback
import camera.EmptyStateCallback

/**
 * Every helper is in the companion and needs no instance; subclasses only implement the abstract
 * write methods at the end.
 */
abstract class PluginSupport {
    companion object {
        /**
         * Result cached by getDynamiteClassLoader; while it stays null, every call looks it up
         * again.
         */
        @JvmField var classLoader: ClassLoader? = null
        /**
         * Thread whose context class loader getDynamiteClassLoader reads; once set, it is kept and
         * never searched for again.
         */
        @JvmField var loaderThread: Thread? = null

        /**
         * Avoids a wrapper where one isn't needed: no tasks give an EmptyTask, a single task is
         * returned unchanged, and two or more are wrapped in a TaskList over a list backed by the
         * vararg array.
         */
        @JvmStatic fun compose(vararg tasks: Task): Task {
            val list = Arrays.asList(*tasks)
            return when (list.size) {
                0 -> EmptyTask()
                1 -> list[0]
                else -> TaskList(list)
            }
        }

        /**
         * Same size rule as compose: an empty list gives an EmptyStateCallback, one element is
         * returned itself, and two or more are wrapped together so one callback can stand for all
         * of them.
         */
        @JvmStatic fun composeStateCallbacks(callbacks: ArrayList<CameraDevice.StateCallback>): CameraDevice.StateCallback =
            when (callbacks.size) {
                0 -> EmptyStateCallback()
                1 -> callbacks[0]
                else -> CompositeStateCallback(callbacks)
            }

        /**
         * Returns intercepted() only when completion is a c7.c_2 and that call gives a non-null
         * value; in every other case the caller gets completion back.
         */
        @JvmStatic fun intercept(completion: Continuation<*>): Continuation<*> {
            val impl = completion as? c7.c_2
            if (impl != null) {
                val intercepted = impl.intercepted()
                if (intercepted != null) {
                    return intercepted
                }
            }
            return completion
        }

        /**
         * A block of type c7.a_2 builds the continuation itself; any other block is wrapped, and
         * the wrapper depends on whether the context is the EmptyCoroutineContext instance.
         */
        @JvmStatic fun createCoroutine(
            receiver: Continuation<*>,
            completion: Continuation<*>,
            block: Function2<*, *, *>
        ): Continuation<*> {
            if (block is c7.a_2) {
                return block.create(receiver, completion)
            }
            val context = completion.context
            // This is an identity check, so only that exact singleton picks b7.b_2; any other
            // context, even an empty one built some other way, goes to b7.c_2.
            return if (context === EmptyCoroutineContext) {
                b7.b_2(completion, receiver, block)
            } else {
                b7.c_2(completion, context, block, receiver)
            }
        }

        /**
         * Registers one handler per WebSettings channel name, sixteen channels in all, and every
         * one shares the same codec chosen below.
         */
        @JvmStatic fun setUpWebSettingsMessages(
            binaryMessenger: BinaryMessenger,
            api: ClientFlutterApi?
        ) {
            val flutterApiRegistrar = api?.registrar
            // Without an api, or when the api has no registrar, the channels use PigeonCodec(0).
            val codec = if (api != null && flutterApiRegistrar != null) {
                flutterApiRegistrar.codec()
            } else {
                PigeonCodec(0)
            }
            // The integer given to ClientApiCallback is the only thing that differs between
            // handlers, so each channel name must stay matched to its index, here 0 through 15.
            // When api is null, every channel gets a null handler instead.
            var channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setDomStorageEnabled"
            var pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 0))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setJavaScriptCanOpenWindowsAutomatically"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 13))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setSupportMultipleWindows"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 14))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setJavaScriptEnabled"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 15))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setUserAgentString"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 1))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setMediaPlaybackRequiresUserGesture"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 2))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setSupportZoom"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 3))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setLoadWithOverviewMode"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 4))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setUseWideViewPort"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 5))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setDisplayZoomControls"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 6))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setBuiltInZoomControls"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 7))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setAllowFileAccess"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 8))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setAllowContentAccess"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 9))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setGeolocationEnabled"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 10))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.setTextZoom"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 11))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.webview_flutter_android.WebSettings.getUserAgentString"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ClientApiCallback(api, 12))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
        }

        /**
         * Same pattern as setUpWebSettingsMessages, applied to six FocusMeteringActionBuilder
         * channels.
         */
        @JvmStatic fun setUpFocusMeteringMessages(
            binaryMessenger: BinaryMessenger,
            api: FocusMeteringApi?
        ) {
            val flutterApiRegistrar = api?.builder
            val codec = if (api != null && flutterApiRegistrar != null) {
                flutterApiRegistrar.codec()
            } else {
                // Without a builder, these channels fall back to PigeonCodec(1).
                PigeonCodec(1)
            }
            // ApiCallback indexes run from 0 for the default constructor to 5 for build, and each
            // name must keep its index.
            var channelName = "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.pigeon_defaultConstructor"
            var pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ApiCallback(api, 0))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.withMode"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ApiCallback(api, 1))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.addPoint"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ApiCallback(api, 2))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.addPointWithMode"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ApiCallback(api, 3))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.disableAutoCancel"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ApiCallback(api, 4))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
            channelName = "dev.flutter.pigeon.camera_android_camerax.FocusMeteringActionBuilder.build"
            pigeonChannel = PigeonChannel(29, binaryMessenger, codec, null, channelName)
            if (api != null) {
                pigeonChannel.setMessageHandler(ApiCallback(api, 5))
            } else {
                pigeonChannel.setMessageHandler(null)
            }
        }

        /**
         * Reads input to its end into chunks that grow in size, then joins them. Results are
         * capped at 2147483639 bytes, and anything longer throws OutOfMemoryError.
         */
        @JvmStatic @Throws(IOException::class) fun readAllBytes(input: InputStream): ByteArray {
            // The deque holds chunks in read order, which drainToArray depends on when it copies
            // them out.
            val chunks = ArrayDeque<ByteArray>(20)
            // highestOneBit(0) is 0, so this evaluates to min(8192, max(128, 0)), giving a first
            // chunk of 128 bytes.
            var capacity = min(8192, max(128, Integer.highestOneBit(0) * 2))
            var totalRead = 0

            // 2147483639 is the upper bound on the size of the result
            while (totalRead < 2147483639) {
                // The final chunk is trimmed so the total never passes the cap; for example, with
                // 2147483000 bytes already read, the chunk would hold only 639 bytes.
                val chunkSize = min(capacity, 2147483639 - totalRead)
                val array = ByteArray(chunkSize)
                // The chunk is queued before it is filled, so a partly filled last chunk still
                // reaches drainToArray when the stream ends.
                chunks.add(array)
                var offset = 0
                while (offset < chunkSize) {
                    // read can return fewer bytes than asked for, so the inner loop keeps filling
                    // the same chunk until it is full or the stream ends.
                    val readCount = input.read(array, offset, chunkSize - offset)
                    if (readCount == -1) {
                        // totalRead is the exact byte count, so drainToArray drops the unused tail
                        // of the last chunk. An empty stream leaves one 128-byte chunk and a count
                        // of 0, which gives an empty array.
                        return drainToArray(chunks, totalRead)
                    }

                    offset += readCount
                    totalRead += readCount
                }

                // Grow the chunk size, saturating at the Int range
                val grown = capacity.toLong() * (if (capacity < 4096) 4 else 2)
                // Growth is fourfold below 4096 and twofold after that: 128, 512, 2048, 8192,
                // 16384, 32768 and so on. The long product is clamped so that doubling a large
                // capacity cannot wrap to a negative Int.
                capacity = when {
                    grown > Int.MAX_VALUE -> Int.MAX_VALUE
                    grown < Int.MIN_VALUE -> Int.MIN_VALUE
                    else -> grown.toInt()
                }
            }

            // Reaching the cap exactly is ambiguous, so reading one more byte tells input that
            // just fits apart from longer input.
            if (input.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return drainToArray(chunks, 2147483639)
        }

        /**
         * Copies the first size bytes held across the queued chunks into one array, removing
         * chunks from the head as it goes. The chunks must hold at least size bytes, because
         * ArrayDeque.remove throws NoSuchElementException when the deque runs out.
         */
        @JvmStatic fun drainToArray(chunks: ArrayDeque<*>, size: Int): ByteArray {
            if (chunks.isEmpty()) {
                return ByteArray(0)
            }

            // When the first chunk is exactly size long, it is returned as it is, with no copy.
            val chunk = chunks.remove() as ByteArray
            if (chunk.size == size) {
                return chunk
            }

            var remaining = size - chunk.size
            // copyOf pads or truncates to size. With 50 bytes in a 128-byte chunk, remaining is
            // -78, the result is those 50 bytes, and the loop is skipped.
            val result = Arrays.copyOf(chunk, size)

            while (remaining > 0) {
                val next = chunks.remove() as ByteArray
                val count = min(remaining, next.size)

                // Example: size 428 with a first chunk of 128 leaves remaining at 300, so 300
                // bytes of the next chunk go in at index 128 and the loop ends.
                System.arraycopy(next, 0, result, size - remaining, count)
                remaining -= count
            }

            return result
        }

        /**
         * Finds the static registerWith(FlutterEngine) by reflection and calls it with a null
         * receiver. Any Exception, whether the method is missing or a plugin's registration fails
         * inside invoke, is logged rather than thrown to the caller.
         */
        @JvmStatic fun registerPlugins(flutterEngine: FlutterEngine) {
            try {
                val clazz = GeneratedPluginRegistrant::class.java
                clazz.getDeclaredMethod("registerWith", FlutterEngine::class.java)
                    .invoke(null, flutterEngine)
            } catch (e: Exception) {
                Log.e(
                    "GeneratedPluginsRegister",
                    "Tried to automatically register plugins with FlutterEngine ($flutterEngine) but could not find or invoke the GeneratedPluginRegistrant."
                )
                Log.e("GeneratedPluginsRegister", "Received exception while registering", e)
            }
        }

        /**
         * An empty typeInfo gives the full set of types. Otherwise the kind picks a single type:
         * kinds 6, 7 and 8 share one, and every other kind, including 0, 1 and negatives, gets
         * defaultType.
         */
        @JvmStatic fun resolveTypes(typeInfo: TypeInfo): Array<FieldType> {
            if (typeInfo.isEmpty()) return FieldTypes.allTypes

            return when (typeInfo.kind()) {
                2 -> arrayOf(FieldTypes.kind2Type)
                3 -> arrayOf(FieldTypes.kind3Type)
                4 -> arrayOf(FieldTypes.kind4Type)
                5 -> arrayOf(FieldTypes.kind5Type)
                6, 7, 8 -> arrayOf(FieldTypes.kind6To8Type)
                else -> arrayOf(FieldTypes.defaultType)
            }
        }

        /**
         * True only when the app's manifest-requested permissions include an exact string match.
         */
        @JvmStatic fun hasRequestedPermission(
            context: Context,
            permission: String
        ): Boolean {
            try {
                val packageManager = context.packageManager
                val packageName = context.packageName
                // From TIRAMISU on, the overload that takes a flags object is used; older releases
                // use the int flag GET_PERMISSIONS.
                val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(
                        packageName,
                        PackageInfoFlagsCompat.permissionFlags()
                    )
                } else {
                    packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                }

                val permissions = packageInfo.requestedPermissions
                if (permissions != null) {
                    for (requestedPermission in permissions) {
                        if (requestedPermission == permission) {
                            return true
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure, such as the package lookup throwing, is printed and treated as not
                // requested.
                e.printStackTrace()
            }

            return false
        }

        /**
         * Bounds are checked before order, so fromIndex -1 with toIndex -2 throws
         * IndexOutOfBoundsException, not IllegalArgumentException. An empty range such as 3 to 3
         * with size 3 passes.
         */
        @JvmStatic fun checkFromToIndex(
            fromIndex: Int,
            toIndex: Int,
            size: Int
        ) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException(
                    "fromIndex: $fromIndex, toIndex: $toIndex, size: $size"
                )
            } else if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    "fromIndex: $fromIndex > toIndex: $toIndex"
                )
            }
        }

        @JvmStatic fun hasReturnType(
            method: Method,
            returnType: ClassBasedDeclarationContainer
        ): Boolean {
            // This compares the classes exactly, so a method returning a subtype of jClass does
            // not match.
            return method.returnType == returnType.jClass
        }

        @JvmStatic fun wrapClassName(obj: Any): ClassName =
            ClassName(obj.javaClass.simpleName)

        /**
         * Runs block and returns its result, logging errorMessage when the result is false and the
         * message is non-null.
         */
        @JvmStatic fun invokeGuarded(
            errorMessage: String?,
            block: () -> Boolean
        ): Boolean {
            try {
                val result = block()

                if (!result && errorMessage != null) {
                    Log.e("ReflectionGuard", errorMessage)
                }

                // Only ClassNotFoundException and NoSuchMethodException are caught; they are
                // logged with a prefix and turned into false, and every other exception reaches
                // the caller.
                return result
            } catch (e: ClassNotFoundException) {
                Log.e("ReflectionGuard", "ClassNotFound: ${errorMessage.orEmpty()}")
            } catch (e: NoSuchMethodException) {
                Log.e("ReflectionGuard", "NoSuchMethod: ${errorMessage.orEmpty()}")
            }

            return false
        }

        /**
         * The list always holds three entries in a fixed order: the exception's toString, its
         * simple class name, and a string with its cause and full stack trace.
         */
        @JvmStatic fun exceptionToList(e: Exception): ArrayList<String?> = arrayListOf(
            e.toString(),
            e.javaClass.simpleName,
            "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
        )

        /**
         * Returns 0 when the permission and any app op tied to it are allowed, -1 when the
         * permission check fails or no package can be found, and -2 when the app op mode is
         * anything other than MODE_ALLOWED.
         */
        @JvmStatic fun checkOpPermission(
            context: Context,
            permission: String
        ): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()

            var packageName: String? = context.packageName
            // The permission is checked for this process's own pid and uid.
            val permissionCheck = context.checkPermission(permission, pid, uid)

            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                return -1
            }

            // A permission with no matching op string counts as granted once the permission check
            // above has passed.
            val op = OpsCompat.opString(permission) ?: return 0

            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(uid)

                if (packagesForUid == null || packagesForUid.size <= 0) {
                    return -1
                }

                // Falls back to the first package registered for the uid.
                packageName = packagesForUid[0]
            }

            val currentUid = Process.myUid()
            val mode: Int

            val currentPackageName = context.packageName
            // Both uid values come from Process.myUid(), so this branch depends on whether
            // packageName still equals the context's package name.
            if (currentUid == uid && currentPackageName == packageName) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val appOpsManager = OpsApi29.appOpsManager(context)
                    // The op is checked first for the Binder calling uid; only if that is allowed
                    // is it checked again for this uid and the context's op package name, so both
                    // checks must pass.
                    var checkResult = OpsApi29.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName)

                    if (checkResult == AppOpsManager.MODE_ALLOWED) {
                        checkResult = OpsApi29.checkOpNoThrow(appOpsManager, op, uid, OpsApi29.opPackageName(context))
                    }

                    mode = checkResult
                } else {
                    val appOpsManager = OpsCompat.getSystemService(
                        context,
                        AppOpsManager::class.java
                    )
                    mode = OpsCompat.checkOp(appOpsManager, op, packageName)
                }
            } else {
                mode = OpsCompat.checkOp(
                    OpsCompat.getSystemService(context, AppOpsManager::class.java),
                    op,
                    packageName
                )
            }

            return if (mode == AppOpsManager.MODE_ALLOWED) 0 else -2
        }

        @Synchronized
        @JvmStatic fun getDynamiteClassLoader(): ClassLoader? {
            if (classLoader == null) {
                if (loaderThread == null) {
                    val threadGroup = Looper.getMainLooper().thread.threadGroup

                    // With no thread group on the main looper thread, loaderThread stays null, and
                    // so does the result.
                    loaderThread = if (threadGroup == null) {
                        null
                    } else {
                        findOrCreateLoaderThread(threadGroup)
                    }
                }

                var loader: ClassLoader? = null
                val thread = loaderThread

                if (thread != null) {
                    // The context class loader is read while holding the thread's own monitor. A
                    // SecurityException is logged and leaves loader null.
                    synchronized(thread) {
                        try {
                            loader = loaderThread?.contextClassLoader
                        } catch (e: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL",
                                "Failed to get thread context classloader ${e.message}"
                            )
                        }
                    }
                }

                // A null loader is stored as null, so the next call runs this lookup again while
                // reusing the loaderThread already found.
                classLoader = loader
            }

            return classLoader
        }

        // Returns the existing "GmsDynamite" thread, or starts a new one; a thread that
        // was created but could not be started is still returned.
        private fun findOrCreateLoaderThread(threadGroup: ThreadGroup?): Thread? {
            // Locking on the Void class object makes the search and creation in this method
            // exclusive even beyond the companion lock.
            synchronized(Void::class.java) {
                var newThread: Thread? = null
                try {
                    // A thread named GmsDynamite inside the group named dynamiteLoader is reused,
                    // so repeated calls share one thread rather than starting a new one each time.
                    val dynamiteLoaderGroup = threadGroup?.getOrCreateDynamiteLoaderGroup()
                    val existingThread = dynamiteLoaderGroup?.findDynamiteThread()

                    if (existingThread != null) {
                        return existingThread
                    }

                    newThread = GmsDynamiteThread(dynamiteLoaderGroup, "GmsDynamite")

                    // The new thread starts with a null context class loader, so
                    // getDynamiteClassLoader gets null until one is assigned elsewhere.
                    newThread.contextClassLoader = null
                    newThread.start()

                    return newThread
                } catch (e: SecurityException) {
                    // Enumerating or creating groups and threads can throw SecurityException; the
                    // warning is logged and whatever thread exists so far, possibly null, is
                    // returned.
                    Log.w(
                        "DynamiteLoaderV2CL",
                        "Failed to enumerate thread/threadgroup ${e.message}"
                    )

                    return newThread
                }
            }
        }

        private fun ThreadGroup?.findDynamiteThread(): Thread? {
            this ?: return null

            // activeCount is only an estimate, so enumerate may leave trailing nulls or leave out
            // threads that started later; the null-safe name check skips the empty slots.
            val threads = arrayOfNulls<Thread>(this.activeCount())
            enumerate(threads)

            return threads.firstOrNull { thread -> "GmsDynamite" == thread?.name }
        }

        private fun ThreadGroup?.getOrCreateDynamiteLoaderGroup(): ThreadGroup? {
            val parentGroup = this ?: return null
            // enumerate also covers nested subgroups, so a dynamiteLoader group at any depth under
            // the parent is found. A new group is created as a direct child only when none
            // matches.
            val groups = arrayOfNulls<ThreadGroup>(parentGroup.activeGroupCount())
            parentGroup.enumerate(groups)

            return groups.firstOrNull { group -> "dynamiteLoader" == group?.name }
            ?: ThreadGroup(parentGroup, "dynamiteLoader")
        }

        /**
         * A null closeable does nothing, and an IOException from close is swallowed; other
         * exceptions still reach the caller.
         */
        @JvmStatic fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: IOException) {
            }
        }

        @JvmField var stateField: Field? = null
        @JvmField var stateFieldLoaded = false
        @JvmField var cachedClass: Class<*>? = null
        @JvmField var cachedClassLoaded = false
        @JvmField var threadField: Field? = null
        @JvmField var threadFieldLoaded = false
        @JvmField var otherField: Field? = null
        @JvmField var otherFieldLoaded = false
    }

    /**
     * The default implementation ignores the value, so only subclasses that override it react.
     */
    open fun setBooleanValue(value: Boolean) {}

    /**
     * Each subclass must provide these typed writes. Only writeBytes declares IOException, and it
     * takes length bytes of value starting at offset.
     */
    abstract fun writeBool(value: Boolean)
    abstract fun writeMessage(value: com.google.protobuf.ByteString?)
    abstract fun writeDouble(value: Double)
    @Throws(IOException::class)
    abstract fun writeBytes(value: ByteArray?, offset: Int, length: Int)
    abstract fun flush()
    abstract fun writeLong(value: Long)
    abstract fun writeString(value: String?)
}
