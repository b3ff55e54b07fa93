// Stand-in for a constant supplied by a CameraX supplier.
package A;

public class k {
}
