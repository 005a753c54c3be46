/*
 * Declares a task type fixed to Any, adding nothing to AbstractTask.
 */
package unnamed

class ObjectBufferHolder : AbstractTask<Any>() {
}
