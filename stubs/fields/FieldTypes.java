// Stand-in for the unidentified table of field types that PluginSupport.resolveTypes reads.
package fields;

import field.FieldType;

public final class FieldTypes {
    public static final FieldType[] allTypes = FieldType.values();
    public static final FieldType kind2Type = FieldType.KIND2;
    public static final FieldType kind3Type = FieldType.KIND3;
    public static final FieldType kind4Type = FieldType.KIND4;
    public static final FieldType kind5Type = FieldType.KIND5;
    public static final FieldType kind6To8Type = FieldType.KIND6_TO_8;
    public static final FieldType defaultType = FieldType.DEFAULT;
}
