// Stand-in for Play services' BaseGmsClient: holds the bound service.
package com.google.android.gms.common.internal;

public class f_2 {
    private final Object service;

    public f_2(Object service) {
        this.service = service;
    }

    public Object getService() {
        return service;
    }
}
