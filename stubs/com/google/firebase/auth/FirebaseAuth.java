// Stand-in for Firebase Auth: i is the language code, a the app, e the backend API, f the current user,
// b and d the ID-token and auth-state listeners, A the executor that notifies them.
package com.google.firebase.auth;

import app.auth.AuthUser;
import app.firebase.VerificationError;
import auth.ActionSettings;
import auth.TokenResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import core.FirebaseAppInstance;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class FirebaseAuth {
    private static final HashMap<FirebaseAppInstance, FirebaseAuth> instances = new HashMap<>();
    public final app.firebase.FirebaseAppInstance a;
    public final List<Object> b = new CopyOnWriteArrayList<>();
    public final List<Object> d = new CopyOnWriteArrayList<>();
    public final Executor A = TaskExecutors.MAIN_THREAD;
    public final Api e = new Api();
    public String i;
    public AuthUser f;

    private FirebaseAuth(FirebaseAppInstance app) {
        this.a = (app.firebase.FirebaseAppInstance) app;
    }

    public static FirebaseAuth getInstance(FirebaseAppInstance app) {
        return instances.computeIfAbsent(app, FirebaseAuth::new);
    }

    /**
     * forceRefresh is ignored and the token comes only from e.idTokens, whereas Firebase Auth
     * fetches a new token from its server when a refresh is forced.
     */
    public Task<TokenResult> i(AuthUser user, boolean forceRefresh) {
        String token = e.idTokens.get(user);
        return token == null ? Tasks.forException(new VerificationError("No ID token for this user")) : Tasks.forResult(new TokenResult(token));
    }

    public static class Api {
        public final ArrayList<Object[]> verificationEmails = new ArrayList<>();
        public final HashMap<AuthUser, String> idTokens = new HashMap<>();

        public Task<Void> zza(FirebaseAppInstance app, ActionSettings settings, String token) {
            verificationEmails.add(new Object[] {app.name, settings == null ? null : settings.languageCode, token});
            return Tasks.forResult(null);
        }
    }
}
