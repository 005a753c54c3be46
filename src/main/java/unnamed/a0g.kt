package unnamed

/** The shrunk name of androidx's ViewModel (ViewModelProvider.Factory.create returns it). */
typealias a0g = androidx.lifecycle.ViewModel
