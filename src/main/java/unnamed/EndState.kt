package unnamed

/** The end of a prose episode (LambdaDispatcher2 case 6): finished shows the end phrase, otherwise the to-be-continued phrase. */
class EndState(@JvmField val finished: Boolean)
