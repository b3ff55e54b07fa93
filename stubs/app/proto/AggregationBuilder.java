// Stand-in for the Firestore v1 proto StructuredAggregationQuery.Aggregation.
package app.proto;

import com.google.protobuf.C_2;

public class AggregationBuilder {
    /**
     * Separate fields here; in the proto count, sum and average share one oneof.
     */
    public CountAggregation count;
    public SumAggregation sum;
    public AverageAggregation average;
    public String alias;

    public static C_2 newBuilder() {
        return new C_2(new AggregationBuilder());
    }

    public static void setCount(AggregationBuilder message, CountAggregation count) {
        message.count = count;
    }

    public static void setSum(AggregationBuilder message, SumAggregation sum) {
        message.sum = sum;
    }

    public static void setAverage(AggregationBuilder message, AverageAggregation average) {
        message.average = average;
    }

    public static void setAlias(AggregationBuilder message, String alias) {
        message.alias = alias;
    }
}
