/*
 * Describes a compiled class for diagnostics, built from a cpc source. The constructor derives a
 * q28 class id from the source's class id through znc.a and q28.e, and a facade id only for
 * multifile class parts. getClassId splits the stored internal name into a package and a short
 * name, and f and toString build their text from these ids.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * Source of a compiled class, holding its internal name and, for multifile class parts, the
 * facade's internal name.
 */
public final class ClassData implements mv3 {
    public final q28 classId;
    public final q28 facadeClassId;
    public final cpc proto;

    public ClassData(cpc source, ldc packageProto, b38 nameResolver, lv3 abiStability) {
        i82 sourceClassId = znc.a(source.a);
        q28 classId = new q28(q28.e(sourceClassId));
        ga8 header = source.b;
        String facadeName = (String) header.h;
        // Only a multifile class part keeps the header's facade name; for any other kind it is
        // cleared.
        if ((fa8) header.c != fa8.MULTIFILE_CLASS_PART) {
            facadeName = null;
        }

        // An empty facade name counts as missing, so facadeClassId stays null.
        q28 facadeClassId = facadeName != null && facadeName.length() > 0 ? q28.c(facadeName) : null;

        this.classId = classId;
        this.facadeClassId = facadeClassId;
        this.proto = source;
        yu6 moduleNameExtension = u38.m;
        Number moduleName = (Integer) dj3.W(packageProto, moduleNameExtension);
        if (moduleName != null) {
            nameResolver.getString(moduleName.intValue());
        }
    }

    public final i82 getClassId() {
        q28 className = this.classId;
        String internalName = className.a;
        // For "a/b/C" the last slash is at index 3, so the package becomes "a.b"; with no slash
        // the package is mn6.c.
        int index = internalName.lastIndexOf("/");
        mn6 packageName;
        if (index == -1) {
            packageName = mn6.c;
        } else {
            packageName = new mn6(internalName.substring(0, index).replace('/', '.'));
        }

        String fqName = className.d();
        rt9 shortName = rt9.f(StringsKt.e0('/', fqName, fqName));

        return new i82(packageName, shortName);
    }

    @Override
    public final String f() {
        return "Class '" + getClassId().a().b() + "'";
    }

    @Override
    public final String toString() {
        return ClassData.class.getSimpleName() + ": " + this.classId;
    }
}
