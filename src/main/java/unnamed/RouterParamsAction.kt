/*
 * ParamsAction typed to Router; the Int constructor ignores its argument.
 */
package unnamed

class RouterParamsAction(): ParamsAction<Router>() {
    constructor(@Suppress("UNUSED_PARAMETER") marker: Int) : this()
}
