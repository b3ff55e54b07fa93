// Stand-in for Firebase Storage's ListResult.
package com.google.firebase.storage;

import java.util.ArrayList;
import java.util.List;

public class h_2 {
    public final List<StorageReference> items = new ArrayList<>();
    public final List<StorageReference> prefixes = new ArrayList<>();
    public String pageToken;
}
