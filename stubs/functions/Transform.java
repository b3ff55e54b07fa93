// Stand-in for CameraX's processing Operation.
package functions;

public interface Transform {
    Object apply(Object input) throws Exception;
}
