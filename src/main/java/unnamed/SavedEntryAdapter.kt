/*
 * TypeToken subclass that fixes its type argument to SavedEntry and adds no behavior.
 */
package unnamed

class SavedEntryAdapter: TypeToken<SavedEntry>()
