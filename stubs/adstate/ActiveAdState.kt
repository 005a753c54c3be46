// Plain stand-in for the DraraTix ad SDK's state of an ad on screen, with the controller of its view.
package adstate

import adprogress.AdProgressTracker

/** An ad being shown; its view controller, when there is one. */
class ActiveAdState(val viewController: AdViewController?) : AdState

/** The controller of a shown ad's view; it holds the ad's progress tracker, when there is one. */
class AdViewController(val adProgressTracker: AdProgressTracker?)
