// Stand-in for Firebase Storage's Util: the current auth and App Check tokens, or null without a provider.
package app.storage;

import java.util.function.Supplier;

public final class StorageUtil {
    public static String getCurrentAuthToken(Supplier<String> authProvider) {
        return authProvider == null ? null : authProvider.get();
    }

    public static String getCurrentAppCheckToken(Supplier<String> appCheckProvider) {
        return getCurrentAuthToken(appCheckProvider);
    }
}
