// Stand-in for Firebase Storage's StreamDownloadTask: what its download stream is opened from.
package com.google.firebase.storage;

import network.HttpRequest;
import retry.RequestSender;

public class y_2 {
    public final RequestSender m = new RequestSender();
    public final StorageReference l;
    public HttpRequest t; // request
    public long q; // bytes downloaded
    public int o; // result code
    public Exception n;
    public int h; // internal state, 4 while in progress
    public String u; // ETag

    public y_2(StorageReference storageRef) {
        this.l = storageRef;
    }
}
