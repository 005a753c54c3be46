/*
 * Exposes one shared, eagerly created instance of this holder through INSTANCE.
 */
package unnamed;

public final class SharedViewHolder extends HolderBase {

    public static final SharedViewHolder INSTANCE = new SharedViewHolder();
}
