// The wait-confirmation sheet's remaining-time text, filled by its countdown's ticks (a mutable state).
package unnamed

typealias TimerText = MutableValue
