/*
 * Subclasses njf with InjectedService as its type argument.
 */
package unnamed

class InjectedServiceTypeToken : njf<InjectedService>()
