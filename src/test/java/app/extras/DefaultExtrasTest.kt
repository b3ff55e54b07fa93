/*
 * Checks that DefaultExtras starts with an empty map, and that building one from another takes a
 * copy that later writes to the source do not change.
 */
package app.extras

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DefaultExtrasTest {
    @Test
    fun startsEmptyOrCopiesTheGivenMap() {
        val first = DefaultExtras()
        assertTrue(first.extras.isEmpty())
        first.extras["key"] = 1
        val copy = DefaultExtras(first)
        first.extras["key"] = 2
        assertEquals(mapOf<Any, Any>("key" to 1), copy.extras)
    }
}
