// Stand-in for a constant supplied by a media3 supplier.
package h1;

public class j_2 {
}
