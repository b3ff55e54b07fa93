// Stand-in for Firebase Storage's StorageMetadata.Builder, from the service's JSON.
package app.holder;

import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import org.json.JSONException;
import org.json.JSONObject;

public class MetadataBuilder {
    private final JSONObject json;

    public MetadataBuilder(JSONObject json, StorageReference reference) {
        this.json = json;
    }

    /**
     * Only bucket, name and size are read; Storage's builder reads more fields.
     */
    public StorageMetadata build() throws JSONException {
        StorageMetadata metadata = new StorageMetadata();
        metadata.bucket = json.getString("bucket");
        metadata.path = json.getString("name");
        metadata.size = json.getLong("size");
        return metadata;
    }
}
