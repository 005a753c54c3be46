// The shrinker's shared helper object (its other users call colour and failure helpers on it); AppHelpers' abstract
// attach takes it. Only what the built files use is here.
package unnamed

object CoreHelpers
