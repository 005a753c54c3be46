// Another name the screens give the Layout steps: ru.evtatia.sdk.kassa.payments.api.ComposeNodeHelpers.
package unnamed

typealias ComposeNodeHelpers = ru.evtatia.sdk.kassa.payments.api.ComposeNodeHelpers
