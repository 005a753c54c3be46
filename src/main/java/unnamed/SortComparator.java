/*
 * One Comparator whose kind picks one of six orderings over a stored delegate. Kind 0 compares the
 * strings a function produces for two Items. Kind 1 uses a comparator and breaks ties by Candidate
 * name. Kind 2 wraps another SortComparator and breaks ties by Candidate index. Kind 3 orders by
 * ClassOrder rank and then by class name. Kind 4 sorts ascending by a score from a HashMap, and
 * any other kind sorts descending by a score from a ValueMap's values. Because kind 2 wraps a
 * SortComparator, kinds can be chained, for example kind 2 over kind 1.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SortComparator implements Comparator {
    public final int kind;
    public final Object delegate;

    /**
     * Kind 1: the given comparator, with ties broken by Candidate name.
     */
    public SortComparator(Comparator comparator) {
        this.kind = 1;
        DefaultOrdering defaultOrdering = Orderings.defaultOrdering;
        this.delegate = comparator;
    }

    public SortComparator(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final int compare(Object left, Object right) {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                Function1 function1 = (Function1) delegate;
                Item item = (Item) left;
                // Both sides go through the same function and are compared as strings.
                String valueA = function1.invoke(item).toString();
                item = (Item) right;

                return Comparisons.compareNullable(valueA, function1.invoke(item).toString());
            case 1:
                int result = ((Comparator) delegate).compare(left, right);
                if (result == 0) {
                    // Only on a tie, and then both arguments must be Candidates.
                    return Orderings.secondaryOrdering.compare(((Candidate) left).name, ((Candidate) right).name);
                }
                return result;
            case 2:
                int result2 = ((SortComparator) delegate).compare(left, right);
                if (result2 == 0) {
                    // Example: on a tie with indexes 2 and 5, the result is negative, so index 2
                    // sorts first.
                    return Comparisons.compareNullable(Integer.valueOf(((Candidate) left).index), Integer.valueOf(((Candidate) right).index));
                }
                return result2;
            case 3:
                ClassOrder classOrder = (ClassOrder) delegate;
                int j = classOrder.rank(left) - classOrder.rank(right);
                if (j == 0) {
                    // Equal ranks fall back to class names, so classes with the same rank still
                    // get a fixed order.
                    return left.getClass().getName().compareTo(right.getClass().getName());
                }
                return j;
            case 4:
                return Double.compare(ValueMap.score(left, (HashMap) delegate), ValueMap.score(right, (HashMap) delegate));
            default:
                Map values = ((ValueMap) delegate).values;
                // Arguments are swapped to sort high scores first: scores 3.0 for left and 1.0 for
                // right give a negative result.
                return Double.compare(ValueMap.score(right, values), ValueMap.score(left, values));
        }
    }
}
