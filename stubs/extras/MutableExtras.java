// Stand-in for AndroidX's MutableCreationExtras.
package extras;

public class MutableExtras extends Extras {
    public MutableExtras(Extras initial) {
        map.putAll(initial.map);
    }
}
