package app.spay

/** A SPay marker with no state (ObjectSingletonC); its callers read no member of it. */
interface MarkerType
