package unnamed

/**
 * Pairs a scope id with a nullable Unit, and equality compares both.
 */
public data class ScopeKey(val scopeId: Any, val arg: Unit?)
