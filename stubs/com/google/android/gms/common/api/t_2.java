// Stand-in for Play services' api.Result.
package com.google.android.gms.common.api;

public interface t_2 {
}
