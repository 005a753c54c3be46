/*
 * Adapter for items of any type, using BaseAdapter2's no-argument constructor.
 */
package unnamed

class ObjectAdapterG : BaseAdapter2<Any>()
