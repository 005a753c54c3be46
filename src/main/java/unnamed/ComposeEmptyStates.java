// Another name the screens give Compose's Composer.Empty sentinel: the members are ComposerEmpty's.
package unnamed;

public final class ComposeEmptyStates extends ComposerEmpty {
    private ComposeEmptyStates() {}
}
