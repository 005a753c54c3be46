// Stands in for a Compose runtime internal (not public): the receiver that MultiTask id 17 hands each element of a scatter set to; nothing in the app makes one.
package unnamed

interface ElementSink
