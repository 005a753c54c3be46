package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import fenbenor.me.framework.CatalogRepository;

public abstract class CatalogServiceBase extends BaseViewModel {
  /**
   * Entries must stay in the order catalog, router, coverABTest, because the constructor reads
   * them by index.
   */
  public static final PropertyRef[] PROPERTIES;

  static {
    PropertyRef[] properties = new PropertyRef[3];
    properties[0] = PropertyRefs.propertyRef(CatalogServiceBase.class, "catalog", "getCatalog()Lzahleb/me/repository/Catalog;", 0);
    properties[1] = PropertyRefs.propertyRef(CatalogServiceBase.class, "router", "getRouter()Lzahleb/me/services/Router;", 0);
    properties[2] = PropertyRefs.propertyRef(CatalogServiceBase.class, "coverABTest", "getCoverABTest()Lzahleb/me/services/CoverABTest;", 0);
    PROPERTIES = properties;
  }

  public final PropertyDelegate coverABTest$delegate;
  public final LiveDataHolder catalogState;
  public final PropertyDelegate router$delegate;

  public CatalogServiceBase(DI di) {
    super();
    // The catalog delegate is kept only in a local, because it is read once below to build
    // catalogState.
    PropertyDelegate catalogDelegate = DiInstances.instance(di, new ClassTypeToken(Objects.requireNonNull(TypeTokens.fromType(new CatalogTypeCapture(0).type)), Catalog.class), null).provideDelegate(this, PROPERTIES[0]);
    this.router$delegate = DiInstances.instance(di, new ClassTypeToken(Objects.requireNonNull(TypeTokens.fromType(new RouterTypeCapture(0).type)), StoryNavigator.class), null).provideDelegate(this, PROPERTIES[1]);
    this.coverABTest$delegate = DiInstances.instance(di, new ClassTypeToken(Objects.requireNonNull(TypeTokens.fromType(new CoverABTestTypeCapture(0).type)), CoverABTest.class), null).provideDelegate(this, PROPERTIES[2]);
    // This forces the catalog out of DI during construction. catalogState then follows the
    // repository's sectionsCache, mapped through DispatchingFunction id 11.
    this.catalogState = LiveDataTransforms.map(((CatalogRepository) (Catalog) ((LazyPropertyDelegate) catalogDelegate).getValue()).sectionsCache, new DispatchingFunction(this, 11));
  }

  /**
   * Subclasses build the items from the given list.
   */
  public abstract ArrayList buildItems(List list);
}
