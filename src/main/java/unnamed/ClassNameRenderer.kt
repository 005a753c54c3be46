/*
 * Renders a descriptor's name as a string in one of three modes, fixed by the companion instances.
 * Mode 0 passes qu3.g's result through el1.A to renderer.n. Mode 1 collects names outward through
 * the enclosing mj9 parents. Mode 2 builds a dotted name recursively in qualifiedName. In modes 0
 * and 1 a gjf descriptor renders only its own name through renderer.M.
 */
package unnamed

import java.util.ArrayList

class ClassNameRenderer(val mode: Int) {
    fun render(descriptor: d92, renderer: ku3): String {
        var current: jj3? = descriptor
        return when (mode) {
            0 -> if (descriptor is gjf) {
                renderer.M(descriptor.name, false)
            } else {
                val fqName = qu3.g(descriptor)
                renderer.n(el1.A(fqName.e()))
            }
            1 -> if (descriptor is gjf) {
                renderer.M(descriptor.name, false)
            } else {
                // names from the class outwards through its enclosing classes
                val names = ArrayList<rt9>()
                // The loop always adds the starting name and stops at the first parent that is not
                // an mj9, so a class with two mj9 parents gives three names.
                do {
                    names.add(current!!.name)
                    current = current.d_4()
                } while (current is mj9)
                el1.A(k1d(names))
            }
            else -> qualifiedName(descriptor)
        }
    }

    companion object {
        @JvmField
        val SHORT_NAME: ClassNameRenderer = ClassNameRenderer(0)

        @JvmField
        val SEGMENTS: ClassNameRenderer = ClassNameRenderer(1)

        @JvmField
        val QUALIFIED: ClassNameRenderer = ClassNameRenderer(2)

        @JvmStatic
        fun qualifiedName(descriptor: d92): String {
            val name = el1.z(descriptor.name)
            if (descriptor !is gjf) {
                // An mj9 parent recurses, so the qualifier of each enclosing class is built the
                // same way; an m9b parent supplies its own qualifier.
                val qualifier = when (val parent = descriptor.d_4()) {
                    is mj9 -> qualifiedName(parent)
                    is m9b -> el1.A((parent as n9b).i.i().e())
                    else -> null
                }
                // A null or empty qualifier returns the bare name, and a gjf descriptor never gets
                // a qualifier.
                if (qualifier != null && qualifier != "") {
                    return a60.g('.', qualifier, name)
                }
            }
            return name
        }
    }
}
