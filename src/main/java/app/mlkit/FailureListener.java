/*
 * Reports a failed Play services task through a MethodResult as an error whose code string is
 * chosen by kind, always with null details. Kinds 0 and 1 share "error", and kinds 2 to 4 name
 * language identification or text recognition. Any kind above 5 becomes a translation error.
 */
package app.mlkit;

import com.google.android.gms.tasks.OnFailureListener;

import result.MethodResult;

public final class FailureListener implements OnFailureListener {
    public final MethodResult result;
    public final int kind;

    public FailureListener(MethodResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.kind) {
            case 0:
                this.result.error("error", e.toString(), null);
                return;
            case 1:
                this.result.error("error", e.toString(), null);
                return;
            case 2:
                this.result.error("Language Identification Error", e.toString(), null);
                return;
            case 3:
                this.result.error("Error identifying possible languages", e.toString(), null);
                return;
            case 4:
                this.result.error("TextRecognizerError", e.toString(), null);
                return;
            case 5:
                // Kind 5 sends a fixed message instead of the exception text.
                this.result.error("Error building translator", "Either source or target models not downloaded", null);
                return;
            default:
                this.result.error("error translating", e.toString(), null);
                return;
        }
    }
}
