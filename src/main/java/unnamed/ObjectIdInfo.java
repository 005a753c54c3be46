/*
 * Immutable Jackson object-identity settings: the property name, scope class, generator type,
 * alwaysAsId flag and resolver class.
 */
package unnamed;

public final class ObjectIdInfo {
    /**
     * Uses PropertyName.NO_NAME, Object.class as scope, no generator and alwaysAsId false. Its
     * null resolver argument becomes SimpleObjectIdResolver.
     */
    public static final ObjectIdInfo DEFAULT = new ObjectIdInfo(com.fasterxml.jackson.databind.PropertyName.NO_NAME, Object.class, null, false, null);
    public final Class generatorType;
    public final boolean alwaysAsId;
    public final com.fasterxml.jackson.databind.PropertyName propName;
    public final Class resolver;
    public final Class scope;

    public ObjectIdInfo(com.fasterxml.jackson.databind.PropertyName propName, Class scope, Class generatorType, boolean alwaysAsId, Class resolver) {
        this.propName = propName;
        this.scope = scope;
        this.generatorType = generatorType;
        this.alwaysAsId = alwaysAsId;
        // A null resolver becomes Jackson's SimpleObjectIdResolver.class, so resolver is never null.
        this.resolver = resolver == null ? com.fasterxml.jackson.annotation.SimpleObjectIdResolver.class : resolver;
    }

    @Override
    public final String toString() {
        // The resolver is left out, so two instances that differ only in resolver print the same.
        return "ObjectIdInfo: propName=" + this.propName + ", scope=" + com.fasterxml.jackson.databind.util.ClassUtil.nameOf(this.scope) + ", generatorType=" + com.fasterxml.jackson.databind.util.ClassUtil.nameOf(this.generatorType) + ", alwaysAsId=" + this.alwaysAsId;
    }
}
