/*
 * Records PlayerStore as TypeToken's type argument via this subclass.
 */
package unnamed

class PlayerStoreToken : TypeToken<PlayerStore>() {}
