/*
 * Adapts one of two backing collections to MutableList: when kind is 0 every call goes to a
 * CallbackQueue, and for any other kind to an ObjectRingList, with delegate cast on each call, so
 * a mismatched kind fails with ClassCastException at first use. Some operations are forwarded
 * whole. Others work directly on the backing elements array and size field, such as positional
 * inserts on the queue, indexed reads and writes on the ring list, and the reverse scans. Indexed
 * access checks bounds against this wrapper's size first, and iterators and sub-lists receive the
 * wrapper plus a 0 or 1 flag that mirrors the same split.
 */
package unnamed

/**
 * Mutable list view over a [CallbackQueue] (kind 0) or an [ObjectRingList] (any other kind).
 */
class ListWrapper(@JvmField val delegate: Any, @JvmField val kind: Int) : MutableList<Any?> {

   /**
    * The reported size is the delegate's own count, not the length of its elements array, which
    * the grow steps below only ever keep at least this large.
    */
   override val size: Int
      get() = when (kind) {
         0 -> (delegate as CallbackQueue).size
         else -> (delegate as ObjectRingList).size
      }

   override fun add(index: Int, element: Any?) {
      when (kind) {
         0 -> {
            val queue = delegate as CallbackQueue
            // An index equal to size is accepted and means append; anything outside 0..size goes
            // to the queue's own out-of-bounds thrower.
            if (index < 0 || index > queue.size) {
               queue.throwIndexOutOfBounds(index)
            }
            val newSize = queue.size + 1
            // Capacity grows only when the array cannot hold one more element; elements is read
            // again below so the array in use after growArray is the one written to.
            if (queue.elements.size < newSize) {
               queue.growArray(newSize, queue.elements)
            }
            val array = queue.elements
            val oldSize = queue.size
            // shift the tail one slot to the right to make room
            if (index != oldSize) {
               // Example: with size 3 and index 1, the elements in slots 1 and 2 end up in slots 2
               // and 3, freeing slot 1 for the new value.
               ArrayHelpers.copyRange(array, index + 1, array, index, oldSize)
            }
            array[index] = element
            // The size is raised only after the slot is written, so the new element is in place
            // before size-based reads can reach it.
            queue.size++
         }
         else -> (delegate as ObjectRingList).insert(index, element)
      }
   }

   override fun add(element: Any?): Boolean {
      when (kind) {
         0 -> (delegate as CallbackQueue).add(element)
         else -> (delegate as ObjectRingList).add(element)
      }

      // Always reports a change, as a list add does; any value the delegates' add calls return is
      // ignored.
      return true
   }

   override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
      when (kind) {
         0 -> {
            val queue = delegate as CallbackQueue
            if (index < 0 || index > queue.size) {
               queue.throwIndexOutOfBounds(index)
            }
            // The bounds check runs before this shortcut, so an invalid index still throws when
            // the collection is empty.
            if (elements.isEmpty()) {
               return false
            }
            val newSize = elements.size + queue.size
            if (queue.elements.size < newSize) {
               queue.growArray(newSize, queue.elements)
            }
            val array = queue.elements
            // shift the tail right by the number of inserted elements
            if (index != queue.size) {
               // Example: with size 3, inserting 2 items at index 1 moves slots 1..2 to 3..4, then
               // the loop fills slots 1 and 2 and size becomes 5.
               ArrayHelpers.copyRange(array, elements.size + index, array, index, queue.size)
            }
            elements.forEachIndexed { offset, element ->
               array[offset + index] = element
            }
            queue.size = elements.size + queue.size
            return true
         }
         else -> return (delegate as ObjectRingList).addAll(index, elements)
      }
   }

   override fun addAll(elements: Collection<Any?>): Boolean {
      when (kind) {
         0 -> {
            val queue = delegate as CallbackQueue
            val oldCount: Int = queue.size

            for (element in elements) {
               queue.add(element)
            }

            // True only if the queue's count changed, so an empty collection yields false.
            return oldCount != queue.size
         }
         else -> {
            val list = delegate as ObjectRingList
            // Appending is expressed as an insert at the current end of the ring list.
            return list.addAll(list.size, elements)
         }
      }
   }

   override fun clear() {
      when (kind) {
         0 -> (delegate as CallbackQueue).clear()
         else -> (delegate as ObjectRingList).clear()
      }
   }

   override operator fun contains(element: Any?): Boolean {
      return when (kind) {
         // The queue has no contains here, so membership comes from indexOf, where a negative
         // result means absent.
         0 -> (delegate as CallbackQueue).indexOf(element) >= 0
         else -> (delegate as ObjectRingList).contains(element)
      }
   }

   override fun containsAll(elements: Collection<Any?>): Boolean {
      when (kind) {
         0 -> {
            val queue = delegate as CallbackQueue
            for (element in elements) {
               // Returns false at the first element the delegate lacks; an empty collection yields
               // true.
               if (queue.indexOf(element) < 0) {
                  return false
               }
            }

            return true
         }
         else -> {
            val list = delegate as ObjectRingList
            for (element in elements) {
               if (!list.contains(element)) {
                  return false
               }
            }

            return true
         }
      }
   }

   override operator fun get(index: Int): Any? {
      when (kind) {
         0 -> {
            ListIndexChecks.checkIndex(index, this)
            return (delegate as CallbackQueue).get(index)
         }
         else -> {
            ListRangeChecks.checkIndex(index, this)
            // Reads the backing array at the list index directly, relying on the check above for
            // bounds.
            return (delegate as ObjectRingList).elements[index]
         }
      }
   }

   override fun indexOf(element: Any?): Int {
      return when (kind) {
         0 -> (delegate as CallbackQueue).indexOf(element)
         else -> (delegate as ObjectRingList).indexOf(element)
      }
   }

   override fun isEmpty(): Boolean {
      return when (kind) {
         0 -> (delegate as CallbackQueue).isEmpty()
         else -> (delegate as ObjectRingList).size == 0
      }
   }

   override operator fun iterator(): MutableIterator<Any?> {
      return when (kind) {
         // The third argument tells the iterator which backing type to use: 0 for the queue, 1 for
         // every other kind.
         0 -> ListWrapperIterator(this, 0, 0)
         else -> ListWrapperIterator(this, 0, 1)
      }
   }

   override fun lastIndexOf(element: Any?): Int {
      when (kind) {
         0 -> {
            val queue = delegate as CallbackQueue
            val array = queue.elements
            // Scans from the last element down, so the highest matching index wins; null entries
            // are matched by a direct null test, other values through equals.
            var index: Int = queue.size - 1
            if (element == null) {
               while (index > -1) {
                  if (array[index] == null) {
                     return index
                  }
                  index--
               }
            } else {
               while (index > -1) {
                  if (element == array[index]) {
                     return index
                  }
                  index--
               }
            }

            return -1
         }
         else -> {
            val list = delegate as ObjectRingList
            // The same downward scan over the first size slots; == also handles a null element
            // here.
            var index: Int = list.size - 1
            val array = list.elements

            while (index >= 0) {
               if (element == array[index]) {
                  return index
               }
               index--
            }

            return -1
         }
      }
   }

   override fun listIterator(): MutableListIterator<Any?> {
      return when (kind) {
         0 -> ListWrapperIterator(this, 0, 0)
         else -> ListWrapperIterator(this, 0, 1)
      }
   }

   override fun listIterator(index: Int): MutableListIterator<Any?> {
      return when (kind) {
         0 -> ListWrapperIterator(this, index, 0)
         else -> ListWrapperIterator(this, index, 1)
      }
   }

   override fun removeAt(index: Int): Any? {
      when (kind) {
         0 -> {
            ListIndexChecks.checkIndex(index, this)
            return (delegate as CallbackQueue).removeAt(index)
         }
         else -> {
            ListRangeChecks.checkIndex(index, this)
            return (delegate as ObjectRingList).removeAt(index)
         }
      }
   }

   override fun remove(element: Any?): Boolean {
      return when (kind) {
         0 -> (delegate as CallbackQueue).remove(element)
         else -> (delegate as ObjectRingList).remove(element)
      }
   }

   override fun removeAll(elements: Collection<Any?>): Boolean {
      when (kind) {
         0 -> {
            val queue = delegate as CallbackQueue
            val oldCount: Int = queue.size

            for (element in elements) {
               // One remove call is made per entry of elements, and the result compares counts
               // before and after rather than combining per-call results.
               queue.remove(element)
            }

            return oldCount != queue.size
         }
         else -> {
            val list = delegate as ObjectRingList
            // An empty argument returns false without touching the list.
            if (!elements.isEmpty()) {
               val oldSize: Int = list.size

               for (element in elements) {
                  list.remove(element)
               }

               if (oldSize != list.size) {
                  return true
               }
            }

            return false
         }
      }
   }

   override fun retainAll(elements: Collection<Any?>): Boolean {
      when (kind) {
         0 -> {
            val queue = delegate as CallbackQueue
            val oldCount: Int = queue.size
            val array = queue.elements

            // Walks from the last index down so that removing slot i leaves the positions of the
            // lower, not yet visited slots unchanged.
            var i = oldCount - 1
            while (-1 < i) {
               if (!elements.contains(array[i])) {
                  queue.removeAt(i)
               }
               i--
            }

            return oldCount != queue.size
         }
         else -> {
            val list = delegate as ObjectRingList
            val oldSize: Int = list.size

            var i = oldSize - 1
            while (-1 < i) {
               if (!elements.contains(list.elements[i])) {
                  list.removeAt(i)
               }
               i--
            }

            return oldSize != list.size
         }
      }
   }

   override operator fun set(index: Int, element: Any?): Any? {
      when (kind) {
         0 -> {
            ListIndexChecks.checkIndex(index, this)
            return (delegate as CallbackQueue).set(index, element)
         }
         else -> {
            ListRangeChecks.checkIndex(index, this)
            // Writes straight into the backing array after the bounds check and returns the value
            // that was replaced.
            val array = (delegate as ObjectRingList).elements
            val previous: Any? = array[index]
            array[index] = element
            return previous
         }
      }
   }

   override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
      when (kind) {
         0 -> {
            ListIndexChecks.checkRange(fromIndex, toIndex, this)
            // The sub-list receives this wrapper and the 0 flag, so it reaches the queue through
            // the same wrapper.
            return SubList(fromIndex, toIndex, 0, this)
         }
         else -> {
            ListRangeChecks.checkRange(fromIndex, toIndex, this)
            return SubList(fromIndex, toIndex, 1, this)
         }
      }
   }
}
