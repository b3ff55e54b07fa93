// Stand-in for Play services' Preconditions, under its unobfuscated name: the checks of I_2.
package com.google.android.gms.common.internal;

public class Preconditions extends I_2 {
}
