/*
 * Holds one shared map from UiHelpers pairs to float values. Most are 1.0, title and button are
 * 0.4, and rating is 0.01.
 */
package unnamed

abstract class ParamDefaults {

    companion object {

        @JvmField
        val defaults =
            mapOf(
                UiHelpers.thankYouPair to 1.0f,
                UiHelpers.shapePair to 1.0f,
                UiHelpers.colorPair to 1.0f,
                UiHelpers.ratingPair to 0.01f,
                UiHelpers.spacingPair to 1.0f,
                UiHelpers.textPair to 1.0f,
                UiHelpers.sizePair to 1.0f,
                UiHelpers.titlePair to 0.4f,
                UiHelpers.buttonPair to 0.4f
            )
    }
}
