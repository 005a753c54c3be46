/*
 * Writes type ids for subclasses as names relative to the base type's package, and expands them
 * back before the normal resolution runs. idFromValue and typeFromId must agree: an id starting
 * with '.' always means relative to basePackage.
 */
package unnamed;

import com.fasterxml.jackson.databind.exc.InvalidTypeIdException;

public final class ClassNameIdResolver extends TypeIdResolverBase {
    public final String basePackage;
    public final String basePackagePrefix;

    public ClassNameIdResolver(JavaTypeRef javaType, TypeCatalog base, SubtypeValidator type) {
        super(javaType, base, type);
        final String name = javaType.rawClass.getName();
        // For com.x.Animal, index 5 gives the prefix "com.x." and the package "com.x". A class in
        // the default package gets an empty package and a "." prefix.
        final int index = name.lastIndexOf('.');
        if (index < 0) {
            this.basePackage = "";
            this.basePackagePrefix = ".";
            return;
        }
        this.basePackagePrefix = name.substring(0, index + 1);
        this.basePackage = name.substring(0, index);
    }

    @Override
    public final String idFromValue(Object o) {
        final String s = o.getClass().getName();
        final String basePackagePrefix = this.basePackagePrefix;
        // With the prefix "com.x.", com.x.Dog becomes ".Dog" and com.x.sub.Cat becomes ".sub.Cat";
        // names in other packages stay fully qualified.
        if (s.startsWith(basePackagePrefix)) {
            // keep the leading '.' so the id is resolved relative to the base package
            final String substring = s.substring(basePackagePrefix.length() - 1);
            return substring;
        }
        return s;
    }

    @Override
    public final JavaTypeRef typeFromId(String substring, AppHelpers appHelpers) throws InvalidTypeIdException {
        // ".Dog" expands to "com.x.Dog"; with an empty package the leading '.' is dropped, giving
        // "Dog".
        if (substring.startsWith(".")) {
            final String basePackage = this.basePackage;
            final StringBuilder sb = new StringBuilder(basePackage.length() + substring.length());
            if (basePackage.isEmpty()) {
                sb.append(substring.substring(1));
            } else {
                sb.append(basePackage);
                sb.append(substring);
            }
            substring = sb.toString();
        }
        return super.typeFromId(substring, appHelpers);
    }
}
