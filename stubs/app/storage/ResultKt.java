// Stand-in for Firebase Storage's Util: the current auth and App Check tokens, or null without a provider.
package app.storage;

import java.util.function.Supplier;

public final class ResultKt {
    public static String describe(Supplier<String> authProvider) {
        return authProvider == null ? null : authProvider.get();
    }

    public static String describeValue(Supplier<String> appCheckProvider) {
        return describe(appCheckProvider);
    }
}
