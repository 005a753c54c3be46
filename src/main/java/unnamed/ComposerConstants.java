// Another name the screens give Compose's Composer.Empty sentinel: the members are ComposerEmpty's.
package unnamed;

public final class ComposerConstants extends ComposerEmpty {
    private ComposerConstants() {}
}
