// Stand-in for Firebase Storage's StorageMetadata, under its obfuscated name.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class k {
    public String bucket;
    public String path;
    public String contentType;
    public long size;
    public final Map<String, String> customMetadata = new HashMap<>();
}
