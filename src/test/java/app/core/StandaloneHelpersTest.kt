/*
 * Tests two standalone helpers. LocationOptions.fromMap turns a settings map into location
 * options, and the MediaMetricsHelper wrappers set fields on platform TrackChangeEvent builders.
 * Each test builds values through the helpers, then compares them with what the built objects
 * report.
 */
package app.core

import android.media.metrics.TrackChangeEvent
import app.core.MediaMetricsHelper.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StandaloneHelpersTest {
    @Test
    fun locationOptionsFromMap() {
        fun options(map: Map<String, Any>?) = LocationOptions.fromMap(map).run { listOf(accuracy, distanceFilter, timeInterval, useMSLAltitude) }
        // A null map and an empty map give the same defaults: accuracy 5, distance filter 0,
        // interval 5000 and MSL altitude off.
        assertEquals(listOf(5, 0L, 5000L, false), options(null))
        assertEquals(listOf(5, 0L, 5000L, false), options(emptyMap()))
        // Each accuracy comes back one higher than the map entry, so 0 gives 1 and 5 gives 6. The
        // inputs are shuffled so that a mapping that depends on order would show.
        assertEquals(listOf(1, 2, 4, 3, 6, 5), listOf(0, 1, 3, 2, 5, 4).map { LocationOptions.fromMap(mapOf("accuracy" to it)).accuracy })
        // Integer map values are accepted for the Long fields. Keys that are not given keep their
        // defaults, so accuracy stays 5.
        assertEquals(listOf(5, 10L, 100L, true), options(mapOf("distanceFilter" to 10, "timeInterval" to 100, "useMSLAltitude" to true)))
    }

    @Test
    fun mediaMetricsWrappersBuildTrackEvents() {
        val builder = createTrackChangeEventBuilder(TrackChangeEvent.TRACK_TYPE_VIDEO)
        setTrackActive(builder)
        setTrackChangeReason(builder, 2)
        setTrackBitrate(builder, 800)
        setTrackSampleMimeType(builder, "video/avc")
        setTrackContainerMimeType(builder, "video/mp4")
        setTrackCodecName(builder, "avc1")
        setTrackVideoFrameRate(builder, 30f)
        val event = builder.build()
        // setTrackActive yields trackState 1, and setTrackInactive below yields 0.
        assertEquals(listOf<Any>(1, 2, 800, "video/avc", "video/mp4", "avc1", 30f), event.run {
            listOf(trackState, trackChangeReason, bitrate, sampleMimeType, containerMimeType, codecName, videoFrameRate) })
        val inactive = createTrackChangeEventBuilder(TrackChangeEvent.TRACK_TYPE_AUDIO)
        setTrackInactive(inactive)
        assertEquals(0, inactive.build().trackState)
        // The network event builder is only built, so this step passes as long as creating and
        // building do not throw.
        createNetworkEventBuilder().build()
    }
}
