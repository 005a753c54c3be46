/*
 * Keeps an options list and a version string, answers StoreKey queries from them, and replaces
 * them when a matching action is dispatched.
 */
package spay.internal;

import java.util.ArrayList;

import unnamed.ErrorHandler2;

public final class DefaultStore implements Store {
    public final ArrayList options = new ArrayList();
    public String version = "";

    @Override
    public final Object select(StoreQuery query) {
        boolean allowed = true;
        // Only StoreKey queries are served. Any other query, null included, raises
        // UnsupportedQueryException carrying String.valueOf of it, for example "null".
        StoreKey key = query instanceof StoreKey ? (StoreKey) query : null;
        if (key == null) {
            throw new UnsupportedQueryException(String.valueOf(query));
        }
        switch (key.ordinal()) {
            case 0:
                // false only when the options list is non-empty and names version 3.2.1
                ArrayList list = options;
                if (!list.isEmpty() && list.contains("3.2.1")) {
                    allowed = false;
                }
                return allowed;
            case 1:
                // Returns the last dispatched version, which stays empty until a VersionUpdate
                // arrives.
                return version;
            default:
                ErrorHandler2.unreachable();
                return null;
        }
    }

    @Override
    public final void dispatch(StoreAction action) {
        // Actions that are not ValueHolder subclasses are ignored without any error.
        if (action instanceof ValueHolder) {
            if (action instanceof VersionUpdate) {
                version = ((VersionUpdate) action).value;
            } else if (action instanceof OptionsUpdate) {
                ArrayList arrayList = options;
                // Clearing before adding makes the list mirror the latest OptionsUpdate instead of
                // piling up earlier ones.
                arrayList.clear();
                arrayList.addAll(((OptionsUpdate) action).values);
            } else {
                ErrorHandler2.unreachable();
            }
        }
    }
}
