// The payment screens' view-model provider: a ViewModelProvider over the screen's store and factory.
package androidx.lifecycle

open class YooKassaViewModelProvider(store: ViewModelStore, factory: ViewModelProvider.Factory) :
    ViewModelProvider(store, factory)
