// Stand-in for Flutter's InputConnectionAdaptor: its editable (d), editor info (e), and
// horizontal (d) and vertical (e) caret moves on one line of text.
package io.flutter.plugin.editing;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

public class b_2 extends BaseInputConnection {
    public final SpannableStringBuilder d;
    public final EditorInfo e;
    public int lastEditorAction = -1;

    public b_2(View view, EditorInfo e, SpannableStringBuilder d) {
        super(view, true);
        this.e = e;
        this.d = d;
    }

    @Override
    public Editable getEditable() {
        return d;
    }

    @Override
    public boolean performEditorAction(int action) {
        lastEditorAction = action;
        return true;
    }

    /**
     * Moves the caret by one char, unlike Flutter's adaptor, which steps over whole emoji and
     * grapheme clusters.
     */
    public boolean d(boolean isLeft, boolean isShiftPressed) {
        int start = Selection.getSelectionStart(d);
        int end = Selection.getSelectionEnd(d);
        if (start < 0 || end < 0) {
            return false;
        }
        int newEnd = isLeft ? Math.max(end - 1, 0) : Math.min(end + 1, d.length());
        if (start == end && !isShiftPressed) {
            setSelection(newEnd, newEnd);
        } else {
            setSelection(start, newEnd);
        }
        return true;
    }

    /**
     * Jumps to the start or end of all the text; Flutter's adaptor moves one line by the text
     * layout.
     */
    public boolean e(boolean isUp, boolean isShiftPressed) {
        int start = Selection.getSelectionStart(d);
        int end = Selection.getSelectionEnd(d);
        if (start < 0 || end < 0) {
            return false;
        }
        int newEnd = isUp ? 0 : d.length();
        setSelection(isShiftPressed ? start : newEnd, newEnd);
        return true;
    }
}
