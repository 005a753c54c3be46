/*
 * An ArrayList that, in mode 1, keeps the parent links of element nodes consistent. set and
 * replaceAll prepare the incoming node and pass the outgoing node's parent to it. Removals detach
 * nodes from their parent, clone deep-copies each element, and toString joins element strings with
 * newlines. Any other mode behaves as a plain ArrayList, and the no-argument constructor picks
 * mode 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Collector;
import java.util.stream.Stream;

public final class TrackedArrayList extends ArrayList {
    public final int mode;

    @Override
    public Object set(int index, Object obj) {
        // In every method, modes other than 1 return through plain ArrayList behaviour, while case
        // 1 falls out of the switch into the tracking code.
        switch (this.mode) {
            default: {
                return super.set(index, obj);
            }
            case 1: 
        }
        ElementNode element = (ElementNode) obj;
        // The new node is prepared first. Then the replaced node hands its parent over, so the new
        // node takes its place under the same parent.
        NodeUtils.prepareForInsertion(element);
        ParentedNode ret = (ParentedNode) super.set(index, element);
        ret.transferParentTo(element);
        return (ElementNode) ret;
    }

    @Override
    public void replaceAll(UnaryOperator op) {
        switch (this.mode) {
            default: {
                super.replaceAll(op);
                return;
            }
            case 1: 
        }
        // super.set skips this class's set override but repeats its prepare-and-handover steps for
        // each index in turn.
        int n = 0;
        while (n < this.size()) {
            ElementNode replaced;
            ElementNode obj = (ElementNode) op.apply(this.get(n));
            NodeUtils.prepareForInsertion(obj);
            ParentedNode old = (ParentedNode) super.set(n, obj);
            old.transferParentTo(obj);
            replaced = (ElementNode) old;
            ++n;
        }
    }

    @Override
    public void clear() {
        switch (this.mode) {
            default: {
                super.clear();
                return;
            }
            case 1: 
        }
        // Every element is detached from its parent before the list is emptied, so no parent keeps
        // a child that this list dropped.
        for (ParentedNode item : (Iterable<ParentedNode>) this) {
            ParentedNode parent = item.parent;
            if (parent != null) {
                parent.detachChild(item);
            }
        }
        super.clear();
    }

    @Override
    public Object clone() {
        TrackedArrayList trackedArrayList;
        switch (this.mode) {
            default: {
                return super.clone();
            }
            case 1: 
        }
        // The copy is also in mode 1 and holds deepCopy results instead of this list's nodes.
        trackedArrayList = new TrackedArrayList(this.size(), 1);
        Iterator it = this.iterator();
        while (it.hasNext()) {
            trackedArrayList.add(((ElementNode) it.next()).deepCopy());
        }
        return trackedArrayList;
    }

    @Override
    public Object remove(int index) {
        switch (this.mode) {
            default: {
                return super.remove(index);
            }
            case 1: 
        }
        ParentedNode t = (ParentedNode) super.remove(index);
        // A removed node that has a parent is detached from it; a node without one is returned as
        // it is.
        ParentedNode parent = t.parent;
        if (parent != null) {
            parent.detachChild(t);
        }
        return (ElementNode) t;
    }

    @Override
    public boolean remove(Object o) {
        boolean modified;
        switch (this.mode) {
            default: {
                return super.remove(o);
            }
            case 1: 
        }
        // Only the first match is removed, through remove(int) so it is detached. No match gives
        // -1 and returns false.
        int index = this.indexOf(o);
        if (index == -1) {
            modified = false;
        } else {
            this.remove(index);
            modified = true;
        }
        return modified;
    }

    @Override
    public boolean removeAll(Collection elements) {
        boolean modified;
        switch (this.mode) {
            default: {
                return super.removeAll(elements);
            }
            case 1: 
        }
        Iterator it = elements.iterator();
        // Each argument element removes at most one entry. If this list holds a node twice, the
        // argument needs it twice to remove both.
        for (modified = false; it.hasNext(); modified |= this.remove(it.next())) {
        }
        return modified;
    }

    @Override
    public boolean removeIf(Predicate func) {
        switch (this.mode) {
            default: {
                return super.removeIf(func);
            }
            case 1: 
        }
        boolean removed = false;
        Iterator i = this.iterator();
        while (i.hasNext()) {
            if (!func.test(i.next())) continue;
            i.remove();
            removed = true;
        }
        return removed;
    }

    @Override
    public boolean retainAll(Collection elements) {
        boolean modified;
        switch (this.mode) {
            default: {
                return super.retainAll(elements);
            }
            case 1: 
        }
        Iterator i = this.iterator();
        modified = false;
        while (i.hasNext()) {
            // Keeps only the elements that the given collection contains, so an empty collection
            // removes them all.
            if (elements.contains(i.next())) continue;
            i.remove();
            modified = true;
        }
        return modified;
    }

    public boolean isSizeNegative() {
        return this.size() < 0;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            default: {
                return super.toString();
            }
            case 1: 
        }
        // NodeStringFunction(0) turns each element into a string. A newline TextJoiner collects
        // the strings, and NodeStringFunction(2) acts as the finisher that produces the final
        // text.
        Stream map = this.stream().map(new NodeStringFunction(0));
        String[] defaults = TextJoinerDefaults.values;
        return (String) map.collect(Collector.of(() -> new TextJoiner("\n"), new TextJoinerAccumulator(),
                new TextJoinerCombiner(), new NodeStringFunction(2), new Collector.Characteristics[0]));
    }

    /**
     * Mode 1 turns on node tracking; the capacity only sizes the backing array.
     */
    public TrackedArrayList(int initialCapacity, int mode) {
        this.mode = mode;
        super(initialCapacity);
    }

    public TrackedArrayList() {
        this.mode = 1;
    }
}
