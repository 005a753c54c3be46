package unnamed

/** The user events a subscriber has seen, in order (Defaults builds one with capacity 0). */
class MutableEventList @JvmOverloads constructor(initialCapacity: Int = 10) : ArrayList<Any?>(initialCapacity)
