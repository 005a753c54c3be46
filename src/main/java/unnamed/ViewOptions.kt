/*
 * Packs view settings into one flags integer plus an inheritPolicy boolean, both set at
 * construction. Equality and hashing use those two and four constant fields, so options built from
 * the same arguments compare equal.
 */
package unnamed

class ViewOptions(
    isVertical: Boolean = true,
    needIsolate: SecurePolicy = SecurePolicy.Inherit,
    enableCache: Boolean = true,
    key: Int = 0) {

    @JvmField val allowCache = true
    @JvmField val allowNetwork = true
    @JvmField val allowScripts = true
    @JvmField val version = 1002

    @JvmField val flags: Int
    @JvmField val inheritPolicy: Boolean

    init {
        val defaults = DefaultsHolder.defaults
        // Vertical starts from 262144, horizontal from 262152. SecureOn adds 0x2000 and a disabled
        // cache adds 0x200, so vertical, SecureOn and no cache gives 270848.
        var flags = if (isVertical) 262144 else 262152
        if (needIsolate == SecurePolicy.SecureOn) flags = flags or 0x2000
        inheritPolicy = needIsolate == SecurePolicy.Inherit
        if (!enableCache) flags = flags or 0x200

        this.flags = flags
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is ViewOptions &&
            flags == other.flags &&
            inheritPolicy == other.inheritPolicy &&
            allowCache == other.allowCache &&
            allowNetwork == other.allowNetwork &&
            allowScripts == other.allowScripts &&
            version == other.version
    }

    override fun hashCode(): Int {
        var result = flags
        result = 31 * result + inheritPolicy.hashCode()
        result = 31 * result + allowCache.hashCode()
        result = 31 * result + allowNetwork.hashCode()
        result = 31 * result + allowScripts.hashCode()
        // The constant false and the final multiply by 31 are the same for every instance, so
        // equal options still hash alike.
        result = 31 * result + false.hashCode()
        result = 31 * result + version
        return 31 * result
    }
}
