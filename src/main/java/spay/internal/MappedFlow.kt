package spay.internal

/** The SPay view models' merged flow operator (MappedFlow(source, kind)), the stand-in of unnamed's name. */
typealias MappedFlow = unnamed.MappedFlow
