// Stand-in for Firebase Storage's StorageMetadata, under its obfuscated name.
package com.google.firebase.storage;

public class k {
    public String bucket;
    public String path;
    public long size;
}
