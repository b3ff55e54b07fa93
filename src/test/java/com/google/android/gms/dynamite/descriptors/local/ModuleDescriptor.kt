/*
 * Holds a single module version constant, set to 3.
 */
package com.google.android.gms.dynamite.descriptors.local

object ModuleDescriptor {
    const val MODULE_VERSION = 3
}
