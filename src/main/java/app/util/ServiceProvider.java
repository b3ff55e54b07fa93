/*
 * Supplies an object chosen by kind. Kind 1 gives a new InstanceFactory with argument 5 and kind 2
 * a new ContextStore for the context, both built afresh on each get. Any other kind gives one
 * Estimator shared across the process.
 */
package app.util;

import com.google.common.base.Supplier;

import android.content.Context;

import com.google.android.gms.common.api.internal.u_2;

import util.Clock;

import java.util.HashMap;

import factory.InstanceFactory;

import store.ContextStore;

import estimate.Estimator;

public final class ServiceProvider implements Supplier {
    public final int kind;
    public final Context context;

    public ServiceProvider(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // com.google.common.base.Supplier
    public Object get() {
        switch (this.kind) {
            case 1: {
                return new InstanceFactory(5);
            }
            case 2:
                return new ContextStore(this.context);
            default: {
                Estimator instance;
                // Creation is locked on the Estimator class, so concurrent first calls build only
                // one instance, and later calls return it without rebuilding.
                synchronized (Estimator.class) {
                    if (Estimator.instance == null) {
                        // The builder is made from this context, and its fields are passed to the
                        // Estimator constructor.
                        u_2 builder = new u_2(this.context);
                        HashMap map = (HashMap) builder.d;
                        Clock clock = (Clock) builder.e;
                        boolean enabled = builder.a;
                        Context appContext = (Context) builder.c;
                        int count = builder.b;
                        Estimator.instance = new Estimator(appContext, map, count, clock, enabled);
                    }
                    instance = Estimator.instance;
                }
                return instance;
            }
        }
    }
}
