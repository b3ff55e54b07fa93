// Stand-in for Firebase Storage's StorageMetadata.
package com.google.firebase.storage;

public class StorageMetadata extends k {
}
