package unnamed

/** VariantHolder's duration formatter of kind 9 (the playback badge): formatMinutes gives remaining seconds as text. */
typealias HumanDuration = ServiceConfigRequest
