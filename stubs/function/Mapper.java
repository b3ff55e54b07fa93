// Stand-in for AndroidX arch's Function.
package function;

public interface Mapper<I, O> {
    O apply(I input);
}
