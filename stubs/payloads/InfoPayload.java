// Stand-in for an unidentified info payload.
package payloads;

public class InfoPayload {
}
