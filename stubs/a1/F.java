// Stand-in for media3's DeviceInfo.
package a1;

public class F {
}
