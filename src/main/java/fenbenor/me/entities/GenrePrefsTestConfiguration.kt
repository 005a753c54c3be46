/*
 * Holds serializable test configurations: each test lists variants with an optional horror or
 * romantic text id, and TestPair joins a test with a variant.
 */
package fenbenor.me.entities

import kotlinx.serialization.Serializable

@Serializable
data class GenrePrefsTestConfiguration(
    val tests: List<Test>,
) {
    @Serializable
    data class Test(
        val testId: String,
        val variants: List<Variant>,
    )

    @Serializable
    data class Variant(
        val variantId: String,
        val horrorTextId: String? = null,
        val romanticTextId: String? = null,
    ) {
        /**
         * The horror id wins when both are set, and the result is null only when neither is.
         */
        fun getTextId(): String? = horrorTextId ?: romanticTextId
    }

    data class TestPair(
        val test: Test,
        val variant: Variant,
    ) {
        override fun toString(): String = "CurrentVariant(test=$test, variant=$variant)"
    }
}
