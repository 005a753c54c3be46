/*
 * Subclasses njf with InjectedService as its fixed type argument.
 */
package unnamed

class InjectedServiceTypeToken : njf<InjectedService>()
