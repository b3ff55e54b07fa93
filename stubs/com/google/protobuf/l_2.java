// Stand-in for protobuf's ByteString under its obfuscated name.
package com.google.protobuf;

public abstract class l_2 {
}
