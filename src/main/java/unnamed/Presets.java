/*
 * Four shared ContextOptions: no context source or the standard one, each in a non-strict and a
 * strict form.
 */
package unnamed;

public abstract class Presets {
    public static final ContextOptions NO_CONTEXT = new ContextOptions((ContextSource) null, false);
    public static final ContextOptions NO_CONTEXT_STRICT = new ContextOptions((ContextSource) null, true);
    public static final ContextOptions DEFAULT;
    public static final ContextOptions DEFAULT_STRICT;

    static {
        // The standard source is read once, so both standard presets share it.
        ContextSource source = ContextSource.STANDARD;
        DEFAULT = new ContextOptions(source, false);
        DEFAULT_STRICT = new ContextOptions(source, true);
    }
}
