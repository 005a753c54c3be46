/*
 * Captures AnalyticsTracker as the TypeToken type argument through a subclass.
 */
package unnamed

class BceTypeAdapter : TypeToken<AnalyticsTracker> {
    constructor() : super()
    constructor(index: Int) : super()
}
