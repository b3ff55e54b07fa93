// Stand-in for Firestore's MutableDocument; types and states are the enums' ordinal + 1.
package model;

public class DocumentRecord {
    public final DocKey key;
    public VersionStamp version;
    public int documentType = 1;
    public ObjectData value = new ObjectData();
    public int documentState = 3;

    public DocumentRecord(DocKey key) {
        this.key = key;
    }

    public static DocumentRecord newMissing(DocKey key, VersionStamp version) {
        DocumentRecord record = new DocumentRecord(key);
        record.version = version;
        record.documentType = 3;
        return record;
    }

    public void convertToFound(VersionStamp version, ObjectData value) {
        this.version = version;
        this.documentType = 2;
        this.value = value;
        this.documentState = 3;
    }
}
