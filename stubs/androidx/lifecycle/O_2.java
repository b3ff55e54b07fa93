// Stand-in for AndroidX's LegacySavedStateHandleController.attachHandleIfNeeded.
package androidx.lifecycle;

public final class O_2 {
    /**
     * This ignores lifecycle and only stores registry; AndroidX attaches the handle's controller
     * to both.
     */
    public static void a(ViewModel viewModel, Object registry, Object lifecycle) {
        if (viewModel.savedStateRegistry == null) {
            viewModel.savedStateRegistry = registry;
        }
    }
}
