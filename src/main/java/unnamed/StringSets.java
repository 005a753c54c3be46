/*
 * Static helpers that add to, or copy, a String HashSet while holding the StringSets class lock.
 */
package unnamed;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringSets {

    @NotNull
    public static final StringSets INSTANCE = new StringSets();

    private StringSets() {
    }

    public static final synchronized void addToSet(@NotNull HashSet<String> hashSet, @NotNull String str) {
        hashSet.add(str);
    }

    @NotNull
    public static final synchronized HashSet<String> getNewHashSet(@Nullable HashSet<String> hashSet) {
        // A null argument yields a new empty set. Otherwise the result is a separate set with the
        // same strings, so later changes to either set leave the other unchanged.
        return hashSet == null ? new HashSet<>() : new HashSet<>(hashSet);
    }
}
