// Stand-in for kotlinx.coroutines' FlowCollector.
package flows;

public interface DataCollector {
}
