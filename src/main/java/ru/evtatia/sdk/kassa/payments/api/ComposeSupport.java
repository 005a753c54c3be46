// Another name the screens give the Layout steps: the members are NodeHelpers'.
package ru.evtatia.sdk.kassa.payments.api;

public final class ComposeSupport extends NodeHelpers {
    private ComposeSupport() {}
}
