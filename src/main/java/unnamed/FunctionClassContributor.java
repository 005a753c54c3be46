/*
 * Supplies class descriptors for function-style classes. A class name is accepted only if it
 * passes one of four checks against function-style names and FunctionClassResolver finds it in the
 * package. createContributor refuses local requests. For a top-level name that resolves to a kind
 * and arity, it wraps a FunctionTypeDescriptor from the package's descriptors in a
 * FunctionTypeClassDescriptor. No names are contributed for listing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class FunctionClassContributor implements TypeContributor {
  public final ModuleContext builtIns;
  public final ClassDataSource finder;

  public FunctionClassContributor(ModuleContext builtIns, ClassDataStorage finder) {
    this.builtIns = builtIns;
    this.finder = finder;
  }

  @Override
  public final boolean isFunctionClassName(PackageName packageFqName, ClassName className) {
    String name = className.asString();
    return (kotlin.text.c.v(name, "Function", false) ||
            kotlin.text.c.v(name, "KFunction", false) ||
            kotlin.text.c.v(name, "SuspendFunction", false) ||
            kotlin.text.c.v(name, "KSuspendFunction", false)) &&
            FunctionClassResolver.instance.find(packageFqName, name) != null;
  }

  @Override
  public final TypeContributorResult createContributor(ContributorRequest request) {
    PackageName relativeName = request.relativeName;
    if (request.isLocal) {
      return null;
    }
    // Only names whose parent is the root, meaning single-segment names, are considered, and only
    // when the check against "Function" passes.
    if (relativeName.parent().isRoot() && StringsKt.L(relativeName.asString(), "Function", false)) {
      PackageName containingPackage = request.containingPackage;
      FunctionClassInfo classInfo = FunctionClassResolver.instance.find(containingPackage, relativeName.asString());
      if (classInfo != null) {
        FunctionKind functionKind = classInfo.kind;
        int arity = classInfo.arity;
        // Looks up the containing package and reads its descriptor list, keeping only
        // FunctionTypeDescriptor entries.
        Iterable iterable = (List) CollectionUtils2.getValue(this.finder.lookupPackage(containingPackage).descriptors,
                ClassPropertyKeys.properties[0]);
        ArrayList descriptors = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
          Object next = it.next();
          if (next instanceof FunctionTypeDescriptor) {
            descriptors.add(next);
          }
        }
        ArrayList matching = new ArrayList();
        for (Object obj : descriptors) {
          if (obj instanceof FunctionInterfaceDescriptor) {
            matching.add(obj);
          }
        }
        // A FunctionInterfaceDescriptor among them is preferred; when there is none, the
        // descriptor picked by CollectionsKt.Q from all function-type descriptors is used instead.
        if (CollectionsKt.firstOrNull(matching) == null) {
          FunctionTypeDescriptor firstDescriptor = (FunctionTypeDescriptor) CollectionsKt.Q(descriptors);
          return new FunctionTypeClassDescriptor(this.builtIns, firstDescriptor, functionKind, arity);
        }
        return new FunctionTypeClassDescriptor(this.builtIns, (FunctionTypeDescriptor) matching.get(0), functionKind, arity);
      }
    }
    // Local requests, non-top-level names and names the resolver does not know all yield null.
    return null;
  }

  @Override
  public final Collection getContributedNames(PackageName packageName) {
    // Always the empty collection, so this contributor lists no names.
    return EmptyCollections.EMPTY;
  }
}
