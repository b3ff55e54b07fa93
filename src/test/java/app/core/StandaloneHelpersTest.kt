package app.core

import android.media.metrics.TrackChangeEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StandaloneHelpersTest {
    @Test
    fun locationOptionsFromMap() {
        fun levels(map: Map<String, Any>?) = LocationOptions.fromMap(map).let { listOf(it.accuracy, it.distanceFilter, it.timeInterval, it.useMSLAltitude) }
        assertEquals(listOf(5, 0L, 5000L, false), levels(null))
        assertEquals(listOf(5, 0L, 5000L, false), levels(emptyMap()))
        assertEquals(listOf(1, 2, 4, 3, 6, 5), listOf(0, 1, 3, 2, 5, 4).map { LocationOptions.fromMap(mapOf("accuracy" to it)).accuracy })
        assertEquals(listOf(5, 10L, 100L, true), levels(mapOf("distanceFilter" to 10, "timeInterval" to 100, "useMSLAltitude" to true)))
    }

    @Test
    fun mediaMetricsWrappersBuildTrackEvents() {
        val builder = MediaMetricsHelper.createTrackChangeEventBuilder(TrackChangeEvent.TRACK_TYPE_VIDEO)
        MediaMetricsHelper.setTrackActive(builder)
        MediaMetricsHelper.setTrackChangeReason(builder, TrackChangeEvent.TRACK_CHANGE_REASON_ADAPTIVE)
        MediaMetricsHelper.setTrackBitrate(builder, 800)
        MediaMetricsHelper.setTrackSampleMimeType(builder, "video/avc")
        MediaMetricsHelper.setTrackContainerMimeType(builder, "video/mp4")
        MediaMetricsHelper.setTrackCodecName(builder, "avc1")
        MediaMetricsHelper.setTrackVideoFrameRate(builder, 30f)
        val event = builder.build()
        assertEquals(listOf<Any>(TrackChangeEvent.TRACK_STATE_ON, TrackChangeEvent.TRACK_CHANGE_REASON_ADAPTIVE, 800, "video/avc", "video/mp4", "avc1", 30f),
            listOf(event.trackState, event.trackChangeReason, event.bitrate, event.sampleMimeType, event.containerMimeType, event.codecName, event.videoFrameRate))
        val inactive = MediaMetricsHelper.createTrackChangeEventBuilder(TrackChangeEvent.TRACK_TYPE_AUDIO)
        MediaMetricsHelper.setTrackInactive(inactive)
        assertEquals(TrackChangeEvent.TRACK_STATE_OFF, inactive.build().trackState)
        MediaMetricsHelper.createNetworkEventBuilder().build()
    }
}
