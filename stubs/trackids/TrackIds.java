// Stand-in for media3's TsPayloadReader.TrackIdGenerator.
package trackids;

public class TrackIds {
    public final int firstTrackId;
    public final int increment;
    public int trackId = Integer.MIN_VALUE;

    public TrackIds(int firstTrackId, int increment) {
        this.firstTrackId = firstTrackId;
        this.increment = increment;
    }

    public void generateNewId() {
        trackId = trackId == Integer.MIN_VALUE ? firstTrackId : trackId + increment;
    }

    public void checkInitialized() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
