/*
 * Zero-argument function whose mode selects its result: 0 returns the current key, 1 returns the
 * first state item carrying that key or null, and any other mode returns false.
 */
package unnamed

import kotlin.jvm.internal.Lambda

public class LookupLambda(private val owner: PageOwner, private val mode: Int) : Lambda<Any?>(0), Function0<Any?> {
  override fun invoke(): Any? {
    when (mode) {
      0 -> {
        return owner.keySource.currentKey()
      }

      1 -> {
        return owner.state().items.firstOrNull { (it as KeyedPageItem).key == owner.keySource.currentKey() }
      }

      else -> {
        owner.state()
        return false
      }
    }
  }
}
