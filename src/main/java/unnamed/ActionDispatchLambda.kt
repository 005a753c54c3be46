/*
 * Routes each call by method: codes 1 and 5 go to ewb.n, 0 and 2 to 4 to ewb.k, any other to
 * ewb.o, always with zeros.
 */
package unnamed

class ActionDispatchLambda(val callback: fwb, val method: Int) : (ewb) -> Unit {
    override fun invoke(scope: ewb) {
        when (this.method) {
            1, 5 -> {
                ewb.n(scope, callback, 0, 0);
            }

            0, 2, 3, 4 -> {
                ewb.k(scope, callback, 0, 0)
            }

            else -> {
                ewb.o(scope, callback, 0, 0)
            }
        }
    }
}
