/*
 * Turns a successful Play services task result into a MethodResult success, shaping the payload by
 * kind. Kinds 0 and 1 send the string "success" and kind 2 passes the task's string through. Any
 * other kind sends a list of maps, one per identified language.
 */
package app.mlkit;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import result.MethodResult;

public final class SuccessListener implements OnSuccessListener {
    public final MethodResult result;
    public final int kind;

    public SuccessListener(MethodResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void onSuccess(Object o) {
        switch (this.kind) {
            case 0 -> {
                Void unused = (Void) o;
                this.result.success("success");
            }
            case 1 -> {
                Void unused = (Void) o;
                this.result.success("success");
            }
            case 2 -> {
                String str = (String) o;
                this.result.success(str);
            }
            default -> {
                // Each entry becomes a map with a boxed Float under "confidence" and a value under
                // "language"; an empty input list sends an empty list.
                List<IdentifiedLanguage> list = (List) o;
                ArrayList<Map<?, ?>> data = new ArrayList<>();
                for (IdentifiedLanguage language : list) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("confidence", Float.valueOf(language.b));
                    item.put("language", language.a);
                    data.add(item);
                }
                this.result.success(data);
            }
        }
    }
}
