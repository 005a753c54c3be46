/*
 * Declares an Adapter subclass over nullable Any that adds no members.
 */
package unnamed

class OfflineSectionsHolder : Adapter<Any?>()
