package unnamed

/**
 * DeferredAction's case 10: another version's personalized home, built for the language, the stories given
 * (or none), the default parameters, the story text of the poll's answer and an empty filter, and handed to a
 * callback. Nothing constructs that case; the builder's body is not in the tree.
 */
class PersonalizedHome {
    @Suppress("UNUSED_PARAMETER")
    fun build(language: String, stories: List<Any?>, params: Any?, storyText: String?, filter: Any?): Any? =
        throw NotImplementedError("lost: the personalized home")
}
