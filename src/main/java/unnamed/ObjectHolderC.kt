/*
 * Fixes Any as TypeToken's argument through this otherwise empty subclass.
 */
package unnamed

class ObjectHolderC : TypeToken<Any>() {}
