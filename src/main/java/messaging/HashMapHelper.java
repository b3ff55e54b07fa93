package messaging;

import java.util.HashMap;
import java.util.Map;
import messagingcore.RemoteMessage;

/**
 * The map form of a remote message that the Dart side receives.
 */
public final class HashMapHelper {
    public static Map<String, Object> toMap(RemoteMessage message) {
        Map<String, Object> map = new HashMap<>();
        // A null from or messageId is left out rather than stored as null; data is always put.
        if (message.getFrom() != null) {
            map.put("from", message.getFrom());
        }
        if (message.getMessageId() != null) {
            map.put("messageId", message.getMessageId());
        }
        map.put("data", message.getData());
        return map;
    }
}
