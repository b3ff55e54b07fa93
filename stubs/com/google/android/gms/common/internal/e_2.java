// Stand-in for a Play services internal callback interface.
package com.google.android.gms.common.internal;

public interface e_2 {
}
