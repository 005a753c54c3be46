package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.RandomAccess;

/**
 * RandomAccess marks the list as having fast indexed access.
 */
public abstract class IndexedAbstractList implements FlowCollector, RandomAccess, ReadOnlyList {

}
