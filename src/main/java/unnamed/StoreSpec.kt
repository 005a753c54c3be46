package unnamed

/** A preferences data store's spec as DispatchLambda's case 11 reads it: the name its file is made from ("name.preferences_pb"); nothing implements it. */
interface StoreSpec {
    val name: String
}
