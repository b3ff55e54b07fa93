// Stand-in for media3's LoadEventInfo.
package t1;

public class w_2 {
}
