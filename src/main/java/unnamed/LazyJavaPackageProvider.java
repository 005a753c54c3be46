/*
 * Supplies Java package fragments for one module, built lazily and held in a memoized cache. Each
 * request wraps the fqName in a PackageKey together with a fragment computation and asks
 * fragmentCache for the result. addPackageFragments and getPackageFragments both go through
 * createPackageFragment. isEmptyPackage always answers false, and getPackageFragments ignores its
 * Function1 argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

public final class LazyJavaPackageProvider implements PackageFragmentProvider {
   public final ClassResolverCache javaResolverCache;
   public final MemoizedCache fragmentCache;

   public LazyJavaPackageProvider(ModuleContext moduleContext) {
      super();

      // The resolver cache also keeps the module context, which toString reads back.
      this.javaResolverCache = new ClassResolverCache(moduleContext, TaggedHelper.typeTwentyThree, new DefaultResolverOptions());
      StorageManager storageManager = moduleContext.storageManager;
      // Backing map: initial capacity 3, load factor 1.0 and concurrency level 2.
      this.fragmentCache = new MemoizedCache(storageManager, new ConcurrentHashMap(3, 1.0F, 2), new CacheFactory(12), 0);
   }

   @Override
   public final boolean isEmptyPackage(FqName fqName) {
      fqName.getClass();
      return false;
   }

   @Override
   public final void addPackageFragments(FqName fqName, ArrayList fragments) {
      fqName.getClass();
      // Adds exactly one fragment per call.
      fragments.add(this.createPackageFragment(fqName));
   }

   public final LazyJavaPackageFragment createPackageFragment(FqName fqName) {
      fqName.getClass();
      AnnotationHolder holder = new AnnotationHolder(fqName);
      ComputeFragment computation = new ComputeFragment(this, holder, false, 14);
      PackageKey key = new PackageKey(fqName, computation);
      Object fragment = this.fragmentCache.invoke(key);
      // A null from the cache is reported with code 3 and then turned into a NullPointerException
      // by throw null.
      if (fragment == null) {
         MemoizedCache.reportNull(3);
         throw null;
      } else {
         return (LazyJavaPackageFragment) fragment;
      }
   }

   @Override
   public final Collection getPackageFragments(FqName fqName, Function1 function) {
      fqName.getClass();
      LazyJavaPackageFragment fragment = this.createPackageFragment(fqName);
      List pkgs = (List) fragment.packages.invoke();
      // A fragment whose packages list is null yields StoryFilter.EMPTY_LIST, so callers never
      // receive null.
      return (Collection) (pkgs == null ? StoryFilter.EMPTY_LIST : pkgs);
   }

   @Override
   public final String toString() {
      return "LazyJavaPackageFragmentProvider of module " + ((ModuleContext) this.javaResolverCache.context).module;
   }
}
