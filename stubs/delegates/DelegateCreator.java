// Stand-in for ML Kit's language identifier creator delegate, which its registrar provides.
package delegates;

public class DelegateCreator {
}
