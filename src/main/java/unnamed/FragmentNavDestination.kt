/*
 * A navigation destination that also records the fragment class name read from its XML attributes,
 * and includes that name in equality, hashing and its text form.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.fragment.R

/**
 * Navigation destination for a fragment, holding the fragment's class name.
 */
class FragmentNavDestination constructor(fragmentNavigator: ItemSource) : BaseNavDestination(fragmentNavigator) {
    var className: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FragmentNavDestination &&
            super.equals(other) &&
            className == other.className
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null className hashes as 0, which keeps hashing consistent with equals when no name
        // has been set.
        result = 31 * result + (className?.hashCode() ?: 0)
        return result
    }

    override fun inflate(context: Context, attrs: AttributeSet) {
        super.inflate(context, attrs)
        val a = context.resources.obtainAttributes(attrs, R.styleable.FragmentNavigator)
        val className = a.getString(R.styleable.FragmentNavigator_android_name)
        // A missing attribute keeps any earlier className instead of clearing it.
        if (className != null) {
            this.className = className
        }
        // The TypedArray must be recycled once the attribute has been read.
        a.recycle()
    }

    override fun toString(): String = buildString {
        append(super.toString())
        append(" class=")
        // Copied to a local so the null check can smart-cast, since className is a mutable
        // property.
        val className = className
        if (className == null) {
            append("null")
        } else {
            append(className)
        }
    }
}
