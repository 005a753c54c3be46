/*
 * Base view model that resolves three dependencies from a DI container and exposes catalogState
 * for observers. The catalog is resolved eagerly in the constructor, and its items LiveData is
 * mapped through the subclass's buildItems. The router (resolved as a StoryNavigator) and the
 * cover A/B test (a CoverAbTestManager) are kept as Lazy delegates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import fenbenor.me.framework.CatalogRepository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import kotlin.Lazy;
import kotlin.reflect.KProperty;

import org.kodein.di.DI;

public abstract class CatalogServiceBase extends BaseViewModel {
  /**
   * Property references for the three delegated properties, in the order catalog, router,
   * coverABTest. The constructor passes PROPERTIES[0..2] to provideDelegate, so these indices must
   * stay aligned with it.
   */
  public static final KProperty[] PROPERTIES;

  static {
    KProperty[] properties = new KProperty[3];
    properties[0] = PropertyRefs.create(CatalogServiceBase.class, "catalog", "getCatalog()Lzahleb/me/repository/Catalog;", 0);
    properties[1] = PropertyRefs.create(CatalogServiceBase.class, "router", "getRouter()Lzahleb/me/services/Router;", 0);
    properties[2] = PropertyRefs.create(CatalogServiceBase.class, "coverABTest", "getCoverABTest()Lzahleb/me/services/CoverABTest;", 0);
    PROPERTIES = properties;
  }

  public final Lazy coverABTest$delegate;
  public final LiveData catalogState;
  public final Lazy router$delegate;

  public CatalogServiceBase(DI di) {
    super();
    // The catalog delegate is held only in a local variable, because its value is needed once
    // below. The router and cover test delegates are stored in fields and are not resolved here.
    Lazy catalogDelegate = DiExtensions.instance(di, new TypedToken(Objects.requireNonNull(TypeTokens.fromType(new CatalogProvider(0).type)), Catalog.class), null).provideDelegate(this, PROPERTIES[0]);
    this.router$delegate = DiExtensions.instance(di, new TypedToken(Objects.requireNonNull(TypeTokens.fromType(new RouterTypeCapture(0).type)), StoryNavigator.class), null).provideDelegate(this, PROPERTIES[1]);
    this.coverABTest$delegate = DiExtensions.instance(di, new TypedToken(Objects.requireNonNull(TypeTokens.fromType(new CoverAbTestManagerValueFactory(0).type)), CoverAbTestManager.class), null).provideDelegate(this, PROPERTIES[2]);
    // This forces the catalog out of DI during construction. catalogState then follows the
    // repository's sectionsCache, mapped through DispatchingFunction case 11 (buildItems).
    this.catalogState = Transformations.map(((CatalogRepository) (Catalog) catalogDelegate.getValue()).getItems(), new DispatchingFunction(this, 11));
  }

  /**
   * Subclasses turn the repository's item list into the list published by catalogState. It is
   * called with each list the items LiveData emits while catalogState is observed.
   */
  public abstract ArrayList buildItems(List list);
}
