// Stand-in for ML Kit's OptionalModuleUtils features.
package common;

import features.Feature;

public final class ModuleFeatures {
    public static final Feature[] THICK_MODEL_FEATURES = new Feature[0];
    public static final Feature THIN_MODEL_FEATURE = new Feature("mlkit.langid", 1L);
}
