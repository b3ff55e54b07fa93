// Stand-in for the list of fields that Firestore's Query.aggregate builds: the first, then the rest.
package app.model;

import java.util.ArrayList;
import java.util.Arrays;

public class AggregationSpecs extends ArrayList<AggregateSpec> {
    public AggregationSpecs(AggregateSpec first, AggregateSpec... rest) {
        add(first);
        addAll(Arrays.asList(rest));
    }
}
