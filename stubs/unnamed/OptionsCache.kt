// Stand-in for the image library's cache that VariantHolder's kind 13 keeps beside its options (nothing builds kind 13 or reads the cache): it holds only its kind.
package unnamed

class OptionsCache(val kind: Int)
