// Stand-in for Play services' api.Result, under its obfuscated name; CallbackResult is the same type.
package com.google.android.gms.common.api;

public interface t_2 extends app.callbacks.CallbackResult {
}
