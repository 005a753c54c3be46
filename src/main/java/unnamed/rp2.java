// The composer's "nothing remembered yet" sentinel under its shrunk name: Composer.Companion.getEmpty().
package unnamed;

public final class rp2 extends ComposerEmpty {
    private rp2() {}

    public static final Object a = EMPTY;
}
