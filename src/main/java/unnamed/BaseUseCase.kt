package unnamed

/** The base of the app's use cases (one action each, run by a view model). */
abstract class BaseUseCase
