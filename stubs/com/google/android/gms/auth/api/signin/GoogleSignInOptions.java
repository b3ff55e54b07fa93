// Stand-in for Play services' GoogleSignInOptions; m is fromJson.
package com.google.android.gms.auth.api.signin;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInOptions {
    public final List<String> scopes = new ArrayList<>();

    GoogleSignInOptions(JSONObject json) throws JSONException {
        JSONArray scopes = json.getJSONArray("scopes");
        for (int i = 0; i < scopes.length(); i++) {
            this.scopes.add(scopes.getString(i));
        }
    }

    /**
     * Empty input throws here, where Play services returns null.
     */
    public static GoogleSignInOptions m(String json) throws JSONException {
        return new GoogleSignInOptions(new JSONObject(json));
    }
}
