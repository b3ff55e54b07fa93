/*
 * Helpers that turn cloud_firestore request data into this Firestore's types. query builds a
 * single-collection Query that holds equality filters, and on unsupported input it logs and
 * returns null. aggregateKind maps an aggregate type to its ordinal, and the error helpers wrap an
 * ErrorInfo in a failed Result.
 */
package firebase.aggregate

import app.bundle.BundleLoader
import app.bundle.BundleRegistry
import app.query.ClientHolder
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import dispatch.aggregateTypes

/**
 * Index 1 gives the AggregateSource values; any other index gives the index-manager request
 * values.
 */
fun typeTable(index: Int): Array<*> = aggregateTypes.values(index)

/** 0 count, 1 sum, 2 average, -1 none. */
fun aggregateKind(type: Any?): Int = (type as? aggregateTypes.AggregateType)?.ordinal ?: -1

/** Firestore's FieldPath.fromDotSeparatedPath; paths stay dot-separated here. */
fun column(path: String?): String = requireNotNull(path) { "Provided field path must not be null." }

/** cloud_firestore's getFirestoreFromPigeon. */
fun resolve(app: BundleLoader): FirebaseFirestore = BundleRegistry.instanceFor(app)

/** cloud_firestore's PigeonParser.parseQuery, or null; this Firestore takes equality clauses on one collection. */
fun query(firestore: FirebaseFirestore, path: String?, isCollectionGroup: Boolean?, parameters: QueryParameters?): Query? {
    try {
        if (isCollectionGroup == true) {
            throw IllegalArgumentException("Collection group queries are not supported")
        }
        val query = ClientHolder(path)
        for (condition in parameters?.where.orEmpty()) {
            // Only "==" is accepted. A clause such as [age, ">", 3] throws, and that makes the
            // whole query null.
            if (condition[1] != "==") {
                throw IllegalArgumentException("Unsupported operator: " + condition[1])
            }
            // When a field appears twice, only its last value is kept, because filters are keyed
            // by field name.
            query.filters[condition[0] as String] = condition[2]
        }
        return Query(firestore, query)
    } catch (e: Exception) {
        android.util.Log.e("FLTFirestoreMsgCodec", "An error occurred while parsing query arguments, this is most likely an error with this SDK.", e)
        return null
    }
}

fun reportError(error: ErrorInfo): Any = Result.failure<Any?>(error)

/** webview_flutter_android's createConnectionError, as a failed Result. */
fun missingChannel(code: String, message: String, details: String): Any = reportError(ErrorInfo(code, message, details))
