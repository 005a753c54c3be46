/*
 * Builds an ordered set of EntryPair values once, at class initialization, from the source entries
 * looked up in the default table together with three entry groups.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class SupportedPairs {
    public static final LinkedHashSet pairs;

    static {
        Iterable source = (Iterable) SourceEntry.ALL;
        ArrayList list = new ArrayList<>(IterableSizes.sizeOrDefault(source, 10));
        Iterator it = source.iterator();
        while (it.hasNext()) {
            SourceEntry sourceEntry = (SourceEntry) it.next();
            sourceEntry.getClass();
            list.add(EntryTable.DEFAULT.lookup(sourceEntry.code));
        }
        ArrayList combined = CollectionsKt.h0(CollectionsKt.h0(CollectionsKt.h0(list, EntryGroups.PRIMARY.items()), EntryGroups.SECONDARY.items()), EntryGroups.TERTIARY.items());
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it2 = combined.iterator();
        while (it2.hasNext()) {
            PairSource pairSource = (PairSource) it2.next();
            pairSource.getClass();
            // LinkedHashSet keeps the order in which pairs are first seen and drops later equal
            // pairs; a null second value throws NullPointerException and aborts class
            // initialization.
            linkedHashSet.add(new EntryPair(pairSource.first(), Objects.requireNonNull(pairSource.second())));
        }
        pairs = linkedHashSet;
    }
}
