package unnamed

/** The shrunk name of androidx's ViewModelProvider.Factory, for the Java factories that implement it (a0g create(Class)). */
interface n0g : androidx.lifecycle.ViewModelProvider.Factory
