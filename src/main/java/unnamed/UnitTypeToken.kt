/*
 * Binds njf's type argument to Unit through its no-argument constructor.
 */
package unnamed

class UnitTypeToken : njf<Unit>()
