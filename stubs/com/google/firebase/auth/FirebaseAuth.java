// Stand-in for Firebase Auth: i is the language code, a the app, e the backend API.
package com.google.firebase.auth;

import auth.ActionSettings;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import core.FirebaseAppInstance;
import java.util.ArrayList;
import java.util.HashMap;

public class FirebaseAuth {
    private static final HashMap<FirebaseAppInstance, FirebaseAuth> instances = new HashMap<>();
    public final FirebaseAppInstance a;
    public final Api e = new Api();
    public String i;

    private FirebaseAuth(FirebaseAppInstance app) {
        this.a = app;
    }

    public static FirebaseAuth getInstance(FirebaseAppInstance app) {
        return instances.computeIfAbsent(app, FirebaseAuth::new);
    }

    public static class Api {
        public final ArrayList<Object[]> verificationEmails = new ArrayList<>();

        public Task<Void> zza(FirebaseAppInstance app, ActionSettings settings, String token) {
            verificationEmails.add(new Object[] {app.name, settings == null ? null : settings.languageCode, token});
            return Tasks.forResult(null);
        }
    }
}
