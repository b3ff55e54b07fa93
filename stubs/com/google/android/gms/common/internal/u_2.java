// Stand-in for Play services' PendingResultUtil.ResultConverter.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.t_2;

public interface u_2 {
    Object b(t_2 result);
}
