// Stand-in for Play services' telemetry GmsClient.
package telemetry;

public class TelemetryClient {
    public final TelemetryService service;

    public TelemetryClient(TelemetryService service) {
        this.service = service;
    }
}
