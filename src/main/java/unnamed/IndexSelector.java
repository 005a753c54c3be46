package unnamed;

/**
 * Picks one index for i within the given selection context.
 */
public interface IndexSelector {
    int selectIndex(int i, SelectionContext selectionContext);
}
