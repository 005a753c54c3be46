/*
 * Abstract base combining ContentSource and DelegateProvider without adding any members of its
 * own.
 */
package unnamed;

public abstract class AbstractDataSource implements ContentSource, DelegateProvider {
}
