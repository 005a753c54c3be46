package unnamed

import com.parse.ParseException

/**
 * ActionHandler's case 24: what is done with the inviter that the "resolveInvite" cloud function
 * returns, for [onResolved]. The handler's body is not in the tree (lost).
 */
class ResultHandler(private val onResolved: Any?, private val kind: Int) : Function2<Any?, ParseException?, Unit> {
    override fun invoke(result: Any?, e: ParseException?): Unit =
        throw NotImplementedError("lost: ResultHandler (the resolved invite's handling)")
}
