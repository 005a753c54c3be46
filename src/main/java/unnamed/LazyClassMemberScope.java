/*
 * Supplies the members of a deserialized class: lookups by name, name sets, and functions and
 * variables inherited from supertypes. The constructor hands the class's function, property and
 * type-alias lists to the base scope, along with nested class names resolved from their indices,
 * and sets up two stored lazy values. Classifier lookups ask the class cache first and fall back
 * to the base scope. Inherited functions and variables are gathered from every supertype's member
 * scope and merged into the caller's result list by the override resolver.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class LazyClassMemberScope extends PackageMemberScopeBase {
    /**
     * The class being described; its proto, cache, static scope and supertypes feed the lookups
     * here.
     */
    public final DeserializedClass classContext;
    public final ScopeOwner ownerDescriptor;
    public final StoredLazyValue functionsLazy;
    public final StoredLazyValue supertypesLazy;

    public LazyClassMemberScope(DeserializedClass deserializedClass, ScopeOwner owner) {
        classContext = deserializedClass;
        DeserializationContext context = deserializedClass.context;
        ClassProto classProto = deserializedClass.classProto;
        List list = classProto.functionList;
        list.getClass();
        List list2 = classProto.propertyList;
        list2.getClass();
        List list3 = classProto.typeAliasList;
        list3.getClass();
        List list4 = classProto.nestedClassNameList;
        list4.getClass();
        Iterable iterable = list4;
        NameResolver nameResolver = (NameResolver) deserializedClass.context.nameResolver;
        // Nested class names arrive as indices into the name table, and each index is turned into
        // a string through the name resolver. The list is presized with sizeOrDefault, using 10 as
        // the fallback.
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        for (Number number : (Iterable<Number>) iterable) {
            arrayList.add(ProfileAndSearchUtils.getStringResource(nameResolver, number.intValue()));
        }
        super(context, list, list2, list3, new NameListSupplier(arrayList, 0));
        this.ownerDescriptor = owner;
        ComponentSet componentSet = (ComponentSet) context.registry;
        StorageManager storageManager = (StorageManager) componentSet.storageManager;
        // Computation index 0 feeds functionsLazy and index 1 feeds supertypesLazy; both run
        // through the registry's storage manager.
        ScopeComputation computation = new ScopeComputation(this, 0);
        storageManager.getClass();
        this.functionsLazy = new StoredLazyValue(storageManager, computation);
        ComponentSet componentSet2 = (ComponentSet) context.registry;
        StorageManager storageManager2 = (StorageManager) componentSet2.storageManager;
        ScopeComputation computation2 = new ScopeComputation(this, 1);
        storageManager2.getClass();
        this.supertypesLazy = new StoredLazyValue(storageManager2, computation2);
    }

    @Override
    public final ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
        name.getClass();
        location.getClass();
        recordLookup(name, location);
        DiskLruCacheImpl cache = classContext.cache;
        if (cache != null) {
            // A class found through the cache's memoized compute is returned at once; only a null
            // result falls through to the base scope.
            ClassDescriptor descriptor = (ClassDescriptor) ((MemoizedFunction) cache.compute).invoke(name);
            if (descriptor != null) {
                return descriptor;
            }
        }
        return super.getContributedClassifier(name, location);
    }

    @Override
    public final Collection getContributedFunctions(Name name, LookupLocation location) {
        name.getClass();
        recordLookup(name, location);
        return super.getContributedFunctions(name, location);
    }

    @Override
    public final Collection getContributedVariables(Name name, LookupLocation location) {
        name.getClass();
        recordLookup(name, location);
        return super.getContributedVariables(name, location);
    }

    @Override
    public final Collection getFunctionNamesLazy(KindFilter kindFilter, Function1 nameFilter) {
        kindFilter.getClass();
        // Returns the value of functionsLazy. The kind filter must be non-null, and the name
        // filter plays no part.
        return (Collection) this.functionsLazy.invoke();
    }

    @Override
    public final void addClassifierNames(ArrayList arrayList, Function1 nameFilter) {
        DiskLruCacheImpl cache = classContext.cache;
        Collection collection;
        if (cache != null) {
            // Every name known to the cache is computed through the memoized function, and names
            // that give null are left out.
            Iterable iterable = (Iterable) ((LinkedHashMap) cache.entries).keySet();
            ArrayList descriptors = new ArrayList();
            collection = descriptors;
            for (Name name : (Iterable<Name>) iterable) {
                name.getClass();
                ClassDescriptor descriptor = (ClassDescriptor) ((MemoizedFunction) cache.compute).invoke(name);
                if (descriptor != null) {
                    descriptors.add(descriptor);
                }
            }
        } else {
            collection = null;
        }
        // Without a cache, StoryFilter.EMPTY is added in place of descriptors.
        arrayList.addAll(collection == null ? StoryFilter.EMPTY : collection);
    }

    @Override
    public final void addFunctions(Name name, ArrayList result) {
        ArrayList arrayList = new ArrayList();
        for (TypeArgument type : (Collection<TypeArgument>) supertypesLazy.invoke()) {
            // Inherited candidates are collected from each supertype's member scope, in supertype
            // order, into a list kept apart from result.
            arrayList.addAll(type.getMemberScope().getContributedFunctions(name, LookupLocation.FOR_ALREADY_TRACKED));
        }
        DeserializationContext context = this.components;
        // Functions from the class parts provider go into result before the snapshot below, so the
        // snapshot includes them along with whatever result already held.
        result.addAll(((ClassPartsProvider) ((ComponentSet) context.registry).classPartsProvider).getFunctions(name, this.classContext));
        ArrayList arrayList2 = new ArrayList(result);
        OverrideResolver resolver = ((DefaultTypeChecker) (TypeCheckerProvider) ((ComponentSet) context.registry).typeCheckerProvider).overrideResolver;
        ResultAdder adder = new ResultAdder(result, 0);
        // The resolver gets the inherited candidates and the snapshot of result, and writes its
        // output into result through the ResultAdder. Using the snapshot keeps the list being read
        // separate from the list being added to.
        resolver.resolveOverrides(name, arrayList, arrayList2, this.classContext, adder);
    }

    @Override
    public final void addVariables(Name name, ArrayList result) {
        ArrayList arrayList = new ArrayList();
        for (TypeArgument type : (Collection<TypeArgument>) supertypesLazy.invoke()) {
            arrayList.addAll(type.getMemberScope().getContributedVariables(name, LookupLocation.FOR_ALREADY_TRACKED));
        }
        // Unlike addFunctions, nothing comes from the class parts provider; only the entries
        // already in result form the snapshot.
        ArrayList arrayList2 = new ArrayList(result);
        OverrideResolver resolver = ((DefaultTypeChecker) (TypeCheckerProvider) ((ComponentSet) components.registry).typeCheckerProvider).overrideResolver;
        ResultAdder adder = new ResultAdder(result, 0);
        resolver.resolveOverrides(name, arrayList, arrayList2, this.classContext, adder);
    }

    @Override
    public final ScopeEntry getStaticScope(Name name) {
        name.getClass();
        // Static members are looked up by name in the class's own static scope, not in supertypes.
        return this.classContext.staticScope.find(name);
    }

    @Override
    public final Set getFunctionNames() {
        // Gathers each supertype scope's classifierNamesOrNull set, in order, into a
        // LinkedHashSet, so duplicates collapse and first-seen order is kept.
        Iterable iterable = (Iterable) classContext.supertypes.get();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Iterable iterable2 = (Iterable) ((TypeArgument) it.next()).getMemberScope().classifierNamesOrNull();
            // Without the names of every supertype the set cannot be known
            if (iterable2 == null) {
                return null;
            }
            MutableCollectionHelpers.addAllTo(iterable2, linkedHashSet);
        }
        return linkedHashSet;
    }

    @Override
    public final Set getVariableNames() {
        Iterable iterable = (Iterable) classContext.supertypes.get();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Collects functionNameSet from each supertype scope, then adds the names the class
            // parts provider gives for this class.
            MutableCollectionHelpers.addAllTo((Iterable) ((TypeArgument) it.next()).getMemberScope().functionNameSet(), linkedHashSet);
        }
        linkedHashSet.addAll(((ClassPartsProvider) ((ComponentSet) this.components.registry).classPartsProvider).getFunctionNames(this.classContext));
        return linkedHashSet;
    }

    @Override
    public final Set getNestedClassNames() {
        Iterable iterable = (Iterable) classContext.supertypes.get();
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Only the supertypes' variableNameSet results go in; nothing from this class itself
            // is added.
            MutableCollectionHelpers.addAllTo((Iterable) ((TypeArgument) it.next()).getMemberScope().variableNameSet(), linkedHashSet);
        }
        return linkedHashSet;
    }

    @Override
    public final boolean isAllowedFunction(FunctionDescriptor descriptor) {
        // The registry's declaration filter makes the decision; this scope adds no rule of its
        // own.
        return ((DeclarationFilter) ((ComponentSet) components.registry).declarationFilter).isFunctionAvailable(classContext, descriptor);
    }

    public final void recordLookup(Name name, LookupLocation location) {
        // Only null checks are made here: a null name, location, tracker or class context raises
        // NullPointerException.
        name.getClass();
        location.getClass();
        ((LookupTracker) ((ComponentSet) components.registry).lookupTracker).getClass();
        classContext.getClass();
    }
}
