// Stand-in for Firebase Storage's ListResult.
package com.google.firebase.storage;

import java.util.ArrayList;

public class h_2 {
    public final ArrayList<StorageReference> items = new ArrayList<>();
    public String pageToken;
}
