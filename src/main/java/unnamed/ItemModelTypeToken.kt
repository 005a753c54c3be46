package unnamed

import org.kodein.type.TypeReference

/**
 * The subclass keeps ReaderSettingsViewModel as a concrete type argument for Kodein lookup.
 */
class ItemModelTypeToken() : TypeReference<ReaderSettingsViewModel>() {

    constructor(variant: Int) : this()
}
