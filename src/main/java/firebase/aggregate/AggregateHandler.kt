/*
 * Decodes a positional aggregate-query message, builds a query over a collection or collection
 * group, and runs it on the plugin's cached thread pool, with the reply sent through a
 * LoadCallback. Each aggregate field becomes a count, sum or average spec by its kind. The specs
 * are gathered into an AggregationSpecs list with the first spec added ahead of the rest.
 * handleMessage turns a list holding a code, a message and details into a reported error. A
 * message that is not a list reports a channel error instead.
 */
package firebase.aggregate

import app.bundle.BundleLoader
import app.bundle.LoadCallback
import app.model.AggregationSpecs
import app.model.AverageSpec
import app.model.CountSpec
import app.model.SumSpec
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

class AggregateHandler(codec: Any?) : BinaryMessageHandler, AsyncMessageHandler {

    override fun queryAggregate(message: Any?, reply: ResultHolder) {
        val buffer = ArrayList<Any?>()
        // The message is positional: app, path, query parameters, source index, aggregate
        // fields, collection-group flag.
        val payload = message as ArrayList<*>
        val app = payload[0] as BundleLoader
        val path = payload[1] as String
        val parameters = payload[2] as QueryParameters
        // The source index picks an entry of typeTable(1), so it must lie inside that table.
        val source = typeTable(1)[payload[3] as Int]
        val rawAggregates = payload[4] as List<*>
        val isCollectionGroup = payload[5] as Boolean
        val finish = LoadCallback(buffer, reply, 3)

        val firestore = resolve(app)
        val queryReference = query(firestore, path, isCollectionGroup, parameters)

        // Fields of an unknown kind are skipped
        val typed = rawAggregates.mapNotNull { field ->
            val typedField = field as AggregateField
            when (aggregateKind(typedField.type)) {
                0 -> CountSpec(null, "count")
                1 -> SumSpec(column(typedField.field), "sum")
                2 -> AverageSpec(column(typedField.field), "average")
                else -> null
            }
        }

        val service = FlutterFirebasePlugin.cachedThreadPool

        // At least one recognized field is expected here. For example, if every field has an
        // unknown kind, typed is empty and typed[0] throws.
        val first = typed[0]

        val remaining = typed.subList(1, typed.size)
            .toTypedArray()

        val aggregationSpecs = AggregationSpecs()

        aggregationSpecs.add(first)
        aggregationSpecs.addAll(remaining.asList())

        val aggregateQuery = AggregateQuery(queryReference, aggregationSpecs)

        // execute hands the work to the thread pool, so this method returns before the aggregate
        // query completes.
        service.execute(
            DispatchEvent(
                aggregateQuery,
                source,
                rawAggregates,
                finish,
                4,
            ),
        )
    }

    override fun handleMessage(message: Any?) {
        val list = message as? List<*>
        if (list != null) {
            // A list with one element or none is dropped without any report.
            if (list.size > 1) {
                val code = list[0] as String
                val text = list[1] as String
                val details = list[2] as String?
                reportError(ErrorInfo(code, text, details))
                return
            }
            return
        } else {
            missingChannel(
                "channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.SslCertificateDName.pigeon_newInstance'.",
                "",
            )
            return
        }
    }
}
