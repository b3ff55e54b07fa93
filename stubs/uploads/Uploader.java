// Stand-in for datatransport's Uploader.
package uploads;

public class Uploader {
}
