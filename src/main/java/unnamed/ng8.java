// kotlin-reflect's MemberScope.ALL_NAME_FILTER, the name filter that takes every name, under its shrunk name.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class ng8 {
    private ng8() {}

    public static final Function1<Name, Boolean> h = MemberScope.Companion.getALL_NAME_FILTER();
}
