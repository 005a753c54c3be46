// Stands in for a Compose runtime internal (not public): the element sink's recording face (MultiTask id 17); nothing in the app makes one.
package unnamed

interface ElementRecorder : ElementSink {
    fun record(element: Any?)
}
