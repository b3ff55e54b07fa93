// Stand-in for Maps' BitmapDescriptor.
package mapmodel;

public class ImageDescriptor {
}
