/*
 * Implements a reflected property read with two receivers, whose getter and delegate source member
 * are each created lazily through LazyFactory in publication mode. Both constructors build the
 * same two lazies; they differ only in how the base is set up, either from name and signature with
 * no bound receiver or from a descriptor. invoke, getGetter and baseGetter all read the getter
 * lazy. getDelegate reads the member lazy and passes both receivers to readDelegate.
 */
package unnamed

import java.lang.reflect.Member
import kotlin.jvm.internal.CallableReference

open class TwoReceiverPropertyImpl : PropertyImplBase, TwoReceiverProperty {

    val getterLazy: LazyRef

    val delegateSourceLazy: LazyRef

    constructor(container: ReflectionContainer, name: String, signature: String) :
        super(container, name, signature, null, CallableReference.NO_RECEIVER) {
        val mode = LazyInitMode.PUBLICATION
        // Initializer index 0 yields the getter, and index 1 yields the member that getDelegate
        // reads.
        getterLazy = LazyFactory.create(mode, TwoReceiverPropertyInitializer(this, 0))
        delegateSourceLazy = LazyFactory.create(mode, TwoReceiverPropertyInitializer(this, 1))
    }

    constructor(container: ReflectionContainer, descriptor: PropertyDescriptorHandle) :
        super(container, descriptor) {
        val mode = LazyInitMode.PUBLICATION
        getterLazy = LazyFactory.create(mode, TwoReceiverPropertyInitializer(this, 0))
        delegateSourceLazy = LazyFactory.create(mode, TwoReceiverPropertyInitializer(this, 1))
    }

    final override fun getDelegate(receiver1: Any?, receiver2: Any?): Any? =
        readDelegate(delegateSourceLazy.value as Member, receiver1, receiver2)

    final override fun invoke(receiver1: Any?, receiver2: Any?): Any? =
        (getterLazy.value as TwoReceiverGetter).call(receiver1, receiver2)

    final override fun baseGetter(): PropertyGetterBase = getterLazy.value as TwoReceiverGetter

    final override fun getGetter(): TwoReceiverGetterView = getterLazy.value as TwoReceiverGetter
}
