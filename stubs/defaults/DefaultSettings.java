// Stand-in for media3's DefaultExtractorsFactory.
package defaults;

public class DefaultSettings {
}
