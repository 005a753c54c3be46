package unnamed

object RegistryLookup {

    /** Returns the first rule set whose name equals [name], or null if none matches. */
    @JvmStatic
    fun findByName(name: String?): AgeRuleSet? {
        // A null name matches only a rule set whose name is null; the first match wins.
        return AgeRuleSet.rules.firstOrNull { it.name == name }
    }

}
