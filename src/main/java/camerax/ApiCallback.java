/*
 * Decodes one channel message as an argument list, runs the FocusMeteringApi operation that kind
 * selects, and replies with a one-item list. Kinds 0 and 1 create a new builder and register it
 * with the codec under the identifier in args[0]. Kinds 2 to 4 change an existing builder, and any
 * other kind builds the action and returns it.
 */
package camerax;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;

import app.support.PluginSupport;

import channel.MessageHandler;

import java.util.ArrayList;

import reply.ResultHolder;

/**
 * The FocusMeteringActionBuilder channels' handlers; kind picks the api member. The two
 * constructors keep the new builder under the identifier that the Dart side chose.
 */
public final class ApiCallback implements MessageHandler {
    public final FocusMeteringApi api;
    public final int kind;

    public ApiCallback(FocusMeteringApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, ResultHolder reply) {
        ArrayList args = (ArrayList) message;
        // On success the reply list holds the result or null; on failure it is replaced by the
        // error list from exceptionToList.
        ArrayList wrapped = new ArrayList();
        try {
            switch (kind) {
                case 0:
                    api.builder.codec.addInstance(((Number) args.get(0)).longValue(),
                            api.pigeon_defaultConstructor((MeteringPoint) args.get(1)));
                    break;
                case 1:
                    api.builder.codec.addInstance(((Number) args.get(0)).longValue(),
                            api.withMode((MeteringPoint) args.get(1), ((Number) args.get(2)).intValue()));
                    break;
                case 2:
                    api.addPoint((FocusMeteringAction.Builder) args.get(0), (MeteringPoint) args.get(1));
                    break;
                case 3:
                    api.addPointWithMode((FocusMeteringAction.Builder) args.get(0), (MeteringPoint) args.get(1),
                            ((Number) args.get(2)).intValue());
                    break;
                case 4:
                    api.disableAutoCancel((FocusMeteringAction.Builder) args.get(0));
                    break;
                default:
                    wrapped.add(api.build((FocusMeteringAction.Builder) args.get(0)));
                    break;
            }
            // Kinds 0 to 4 produce no value, so a lone null is sent. For kind 5 the list already
            // holds the built action.
            if (wrapped.isEmpty()) {
                wrapped.add(null);
            }
        } catch (Exception e) {
            wrapped = PluginSupport.exceptionToList(e);
        }
        reply.send(wrapped);
    }
}
