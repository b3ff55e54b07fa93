// Stand-in for Firebase components' Qualified, under the name that LanguageIdFactory uses.
package components;

public final class QualifiedType extends Qualified {
    private QualifiedType(Class type) {
        super(type);
    }

    public static QualifiedType of(Class type) {
        return new QualifiedType(type);
    }
}
