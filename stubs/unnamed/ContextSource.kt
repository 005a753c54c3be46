// Stands in for Kodein's Android module (not served): its lazy property delegate provider that finds the closest container through a context getter (MultiTask case 2).
package unnamed

import android.content.Context

class ContextSource(val contextFactory: () -> Context)
