package unnamed;

/** {@link ResultChecks} under the short name decompiled state machines (Kotlin and Java) give it. */
public final class h6e {
    private h6e() {
    }

    /** Throws the exception of a failed resumed result; a value passes. */
    public static void W(Object result) {
        ResultChecks.throwOnFailure(result);
    }
}
