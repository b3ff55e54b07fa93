// Stand-in for the unidentified field types that PluginSupport.resolveTypes answers with.
package field;

public enum FieldType {
    KIND2, KIND3, KIND4, KIND5, KIND6_TO_8, DEFAULT
}
