// Stand-in for media3's MediaLoadData.
package app.request;

public class MediaLoadData {
}
