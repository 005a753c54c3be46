/*
 * Declares an njf subtype typed to InjectedModel, with only a no-argument constructor.
 */
package unnamed

class InjectedModelValueFactory : njf<InjectedModel>()
