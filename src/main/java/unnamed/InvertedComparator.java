package unnamed;

/** ReversibleComparator's reversed form: compares with the wrapped comparator, the arguments swapped. */
public final class InvertedComparator extends ReversibleComparator {
    public final ReversibleComparator forward;

    public InvertedComparator(ReversibleComparator forward) {
        this.forward = forward;
    }

    @Override
    public int compare(Object left, Object right) {
        return this.forward.compare(right, left);
    }
}
