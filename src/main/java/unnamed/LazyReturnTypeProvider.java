/*
 * Function0 whose kind picks one of four steps in lazily resolving a method's return value. Kinds
 * 0 and 1 defer the work: they wrap a new provider of kind 2 or kind 3 in a LazyProviderWrapper
 * bound to the resolver context's storage manager. Kind 2 asks the type binder to load a constant,
 * and any other kind asks it to load a default value. Both loads use the owner's container class,
 * the return argument and the method's return type.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyReturnTypeProvider implements Function0 {
    public final int kind;
    public final ResolverOwner owner;
    public final ReturnArgument returnArgument;
    public final MethodInfo method;

    public LazyReturnTypeProvider(ResolverOwner resolverOwner, ReturnArgument returnArgument, MethodInfo methodInfo, int i) {
        this.kind = i;
        this.owner = resolverOwner;
        this.returnArgument = returnArgument;
        this.method = methodInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The same owner, argument and method pass to the inner provider, so kind 0 later
                // yields the constant and kind 1 the default value.
                StorageManager constraints = (StorageManager) ((ResolverContext) this.owner.context.components).storageManager;
                ResolverOwner resolverOwner = this.owner;
                LazyReturnTypeProvider lazyReturnTypeProvider = new LazyReturnTypeProvider(resolverOwner, this.returnArgument, this.method, 2);
                constraints.getClass();
                return new LazyProviderWrapper(constraints, lazyReturnTypeProvider);
            case 1:
                StorageManager constraints2 = (StorageManager) ((ResolverContext) this.owner.context.components).storageManager;
                ResolverOwner resolverOwner2 = this.owner;
                LazyReturnTypeProvider lazyReturnTypeProvider2 = new LazyReturnTypeProvider(resolverOwner2, this.returnArgument, this.method, 3);
                constraints2.getClass();
                return new LazyProviderWrapper(constraints2, lazyReturnTypeProvider2);
            case 2:
                ResolverOwner resolverOwner3 = this.owner;
                ResolutionContext context3 = resolverOwner3.context;
                ClassInfo c = resolverOwner3.asContainer((Declaration) context3.containingDeclaration);
                // Calling getClass throws a NullPointerException when the container, or below it
                // the return type, is null, so the call fails before reaching the binder.
                c.getClass();
                TypeBinder m = (TypeBinder) ((ResolverContext) context3.components).typeBinder;
                TypeArgument returnType2 = this.method.getReturnType();
                returnType2.getClass();
                return (ValueWrapper) m.loadConstant(c, this.returnArgument, returnType2);
            default:
                ResolverOwner resolverOwner4 = this.owner;
                ResolutionContext context4 = resolverOwner4.context;
                ClassInfo c2 = resolverOwner4.asContainer((Declaration) context4.containingDeclaration);
                c2.getClass();
                TypeBinder m2 = (TypeBinder) ((ResolverContext) context4.components).typeBinder;
                TypeArgument returnType22 = this.method.getReturnType();
                returnType22.getClass();
                return (ValueWrapper) m2.loadDefaultValue(c2, this.returnArgument, returnType22);
        }
    }
}
