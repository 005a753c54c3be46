/*
 * Declares a TypeToken for StorySuggestionResolver; the Int constructor ignores its argument.
 */
package unnamed

class StorySuggestionResolverTaskAdapter() :
    TypeToken<StorySuggestionResolver>() {

    constructor(variant: Int) : this()
}
