package unnamed

/**
 * Who asks a section pager to show one section (a deep link or another screen opening a catalog
 * section): the section asked for, and forgetting it once shown or gone.
 */
interface SectionNavigator {
    fun requestedSectionId(): String?

    fun clearRequestedSection()
}
