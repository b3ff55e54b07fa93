package example

import app.main.MainActivity
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Plays the Dart side: starts MainActivity, then sends each line of the input file (the system
 * property `input`) to its channel and prints the replies and whatever the app sends to Dart.
 * A line is `method CHANNEL NAME [JSON arguments]` or `message CHANNEL [JSON]`; # starts a comment.
 * A JSON object {"pigeonType": N, "fields": [...]} is sent as a Pigeon data class: type N, then its fields.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    private class PigeonValue(val type: Int, val fields: Any?)

    /**
     * A PigeonValue is written as its type byte followed by its fields in standard encoding. Only
     * the low 8 bits of type are written, so types should stay within 0 to 255. Every other value
     * goes to the standard codec.
     */
    private val codec = object : StandardMessageCodec() {
        override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
            if (value is PigeonValue) {
                stream.write(value.type)
                super.writeValue(stream, value.fields)
            } else {
                super.writeValue(stream, value)
            }
        }
    }

    /**
     * JSON null becomes null, and an object with pigeonType becomes a PigeonValue. Any other
     * object becomes a map and an array becomes a list, converted recursively.
     */
    private fun plain(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> if (value.has("pigeonType")) PigeonValue(value.getInt("pigeonType"), plain(value.get("fields"))) else value.keys().asSequence().associateWith { plain(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
        else -> value
    }

    private fun decode(buffer: ByteBuffer?): Any? = codec.decodeMessage(buffer)

    @Test
    fun run() {
        // setup() drives the activity through its lifecycle, so the engine exists before any
        // channel is used.
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        engine.dartExecutor.setDartSide(DartExecutor.DartReceiver { channel, message, reply ->
            println("  to Dart on $channel: ${decode(message)}")
            // Every message to Dart gets an empty reply, so the app's callers are never left
            // waiting.
            reply.reply(null)
        })
        for (line in File(System.getProperty("input")).readLines().map { it.trim() }) {
            if (line.isEmpty() || line.startsWith("#")) continue
            // The limit keeps the JSON argument whole even when it holds spaces. For example,
            // method ch get {"a": 1} splits into [method, ch, get, {"a": 1}].
            val parts = line.split(Regex("\\s+"), limit = if (line.startsWith("method")) 4 else 3)
            val argument = parts.getOrNull(if (parts[0] == "method") 3 else 2)?.let { plain(JSONTokener(it).nextValue()) }
            println(line)
            if (parts[0] == "method") {
                // A call is encoded as the list [method name, argument]. In the reply, a null
                // envelope means not implemented, one entry is the result, and more entries are an
                // error.
                engine.dartExecutor.sendFromDart(parts[1], codec.encodeMessage(listOf(parts[2], argument))) { reply ->
                    val envelope = decode(reply) as List<*>?
                    println(when (envelope?.size) {
                        null -> "  not implemented"
                        1 -> "  result: ${envelope[0]}"
                        else -> "  error: ${envelope.joinToString()}"
                    })
                }
            } else {
                engine.dartExecutor.sendFromDart(parts[1], codec.encodeMessage(argument)) { reply ->
                    println("  reply: ${decode(reply)}")
                }
            }
        }
    }
}
