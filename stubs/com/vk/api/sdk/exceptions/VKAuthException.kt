// Stand-in for the older VK SDK's sign-in failure (the registry does not serve that SDK): its text (d) and code (c).
package com.vk.api.sdk.exceptions

class VKAuthException(@JvmField val d: String? = null, @JvmField val c: Int = 0) : Exception(d)
