/*
 * Declares a TypeToken for TypedPayload; its Int constructor discards the argument.
 */
package unnamed

class TypedPayloadTaskAdapter() :
    TypeToken<TypedPayload>() {

    constructor(variant: Int) : this()
}
