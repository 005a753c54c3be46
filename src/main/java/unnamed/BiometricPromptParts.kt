package unnamed

/* What the biometric prompt's view model (ObservableViewModel) holds, under the names it gives them. */

/** The client's result callback that the prompt's caller hands to the view model. */
open class ClientCallback

/** The prompt's settings (title, subtitle, negative button) as the view model keeps them. */
open class PromptConfig

/** Makes the platform prompt's callbacks that forward to the view model. */
open class CallbackProvider
