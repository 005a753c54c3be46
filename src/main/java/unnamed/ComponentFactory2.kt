/*
 * Builds a new component on each invocation, choosing the class by the index fixed at
 * construction. Indexes 0 to 18 map to template parsers, transition parsers and resolvers, and any
 * other index loads the tracer manifest. No state carries over between calls, so one instance can
 * be invoked repeatedly as a factory.
 */
package unnamed

import android.util.Log
import kotlin.jvm.internal.Lambda

class ComponentFactory2(obj: Any?, val index: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> IdTemplateParser()
            1 -> OffsetTransitionParser()
            2 -> ShadowTransitionParser()
            3 -> ValueTemplateResolver()
            4 -> StartTransitionParser()
            5 -> StartTemplateParser()
            6 -> EntityTemplateResolver()
            7 -> SizeTemplateParser()
            8 -> SizeTransitionParser()
            9 -> ColorTemplateParser()
            10 -> ColorTransitionParser()
            11 -> AlphaTemplateParser()
            12 -> AlphaTransitionParser()
            13 -> PathTemplateParser()
            14 -> UrlTemplateParser()
            15 -> UriValueResolver()
            16 -> PathResolver()
            17 -> FontTemplateResolver()
            18 -> FontResolver()

            else -> {
                // Any Exception from loading is logged and becomes a null result instead of
                // propagating.
                try {
                    TracerManifestLoader.load()
                } catch (e: Exception) {
                    Log.e(
                        "Tracer",
                        "Could not find manifest for library com.vk.id.tracking.tracer"
                    )
                    null
                }
            }
        }
    }
}
