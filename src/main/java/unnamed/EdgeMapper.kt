package unnamed

import org.kodein.di.bindings.ContextTranslator

/**
 * One step of Kodein's binding search (MultiStepFunction kinds 22 and 23): pairs each entry of a
 * key's definitions with the context translator it was found through. [mode] tells the two
 * copies of the step apart; both do the same.
 */
class EdgeMapper(private val edge: ContextTranslator<*, *>?, val mode: Int) :
    (Map.Entry<*, *>) -> Triple<Any?, Any?, ContextTranslator<*, *>?> {
    override fun invoke(entry: Map.Entry<*, *>): Triple<Any?, Any?, ContextTranslator<*, *>?> =
        Triple(entry.key, entry.value, edge)
}
