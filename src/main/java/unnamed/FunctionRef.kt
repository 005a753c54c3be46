package unnamed

/** A screen's callback made as a function reference to its store (the compiled screens keep them under this type). */
interface FunctionRef
