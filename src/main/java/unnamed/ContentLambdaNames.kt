package unnamed

/** The theme's composition locals under the name the confirmation-help content reads the sizes from. */
typealias SpacingLocals = ThemeLocals

/** The callback a merged content lambda keeps: any function; each branch casts it to the arity it calls. */
typealias FunctionBase = Function<*>
