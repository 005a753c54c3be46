/*
 * Offers exactly one class descriptor, for the package and class name held in the companion
 * object; every other lookup gets false, null or an empty set. The descriptor comes from the ps8
 * delegate, built from the storage manager, and both b and c read that same property.
 */
package unnamed

import java.util.Objects

public class CloneableClassDescriptorProvider(
    storageManager: ss8,
    storage: pj9,
) : d82 {
    public val storage: oj9 = storage

    public val containerProvider: Function1<*, *> = fu.B

    /**
     * Shared by b and c, so c's one-element set holds the same object that b returns for a
     * matching id.
     */
    private val cloneable: e82 by ps8(storageManager, t4(8, this, storageManager))

    public override fun a(packageName: mn6, className: rt9): Boolean {
        // Both parts must match; a matching class name in another package returns false.
        return className == cloneableName && packageName == cloneableFqName
    }

    public override fun b(classId: i82): mj9? {
        var cls = null as e82?
        if (classId == cloneableClassId) {
            cls = cloneable
        }
        return cls
    }

    public override fun c(packageName: mn6): Collection<mj9> {
        if (packageName == cloneableFqName) {
            return setOf(cloneable)
        }
        return emptySet()
    }

    public companion object {
        public val cloneableFqName: mn6 = yae.l
        public val cloneableName: rt9
        public val cloneableClassId: i82

        init {
            val fullName: nn6 = xae.c
            cloneableName = fullName.f()
            val fqName: mn6 = fullName.g()
            // The id pairs e() and f() of the name from g(); Objects.requireNonNull makes class
            // initialisation fail if f() returns null.
            cloneableClassId = i82(fqName.e(), Objects.requireNonNull(fqName.f()))
        }
    }
}
