// Stand-in for protobuf's ExtensionRegistryLite.
package com.google.protobuf;

public class v_2 {
}
