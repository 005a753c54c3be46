package unnamed

/** An image request's options as the coil fetchers (ImageFetcherFactory, CoroutineTaskRunner) and VariantHolder's kind 13 name them. */
typealias Options = coil.request.Options

/** A copy of [options] (VariantHolder's kind 13 keeps its own copy). */
fun Options(options: Options): Options = options.copy()
