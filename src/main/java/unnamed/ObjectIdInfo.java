package unnamed;

public final class ObjectIdInfo {
    /**
     * Object scope, no generator type, not always-as-id, and the default resolver.
     */
    public static final ObjectIdInfo DEFAULT = new ObjectIdInfo(hbc.f, Object.class, null, false, null);
    public final Class generatorType;
    public final boolean alwaysAsId;
    public final hbc propName;
    public final Class resolver;
    public final Class scope;

    public ObjectIdInfo(hbc propName, Class scope, Class generatorType, boolean alwaysAsId, Class resolver) {
        this.propName = propName;
        this.scope = scope;
        this.generatorType = generatorType;
        this.alwaysAsId = alwaysAsId;
        // A null resolver becomes Checks.class, so resolver is never null.
        this.resolver = resolver == null ? Checks.class : resolver;
    }

    @Override
    public final String toString() {
        // The resolver is left out of this text.
        return "ObjectIdInfo: propName=" + this.propName + ", scope=" + v82.y(this.scope) + ", generatorType=" + v82.y(this.generatorType) + ", alwaysAsId=" + this.alwaysAsId;
    }
}
