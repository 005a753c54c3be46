/*
 * Navigation route holding one product type, which the constructor rejects as null through a
 * getClass call.
 */
package ru.evtatia.sdk.auth.router.auth;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.router.NavigationRoute;

public final class ProductTypeRoute implements NavigationRoute {

    public final Config.ProductType productType;

    public ProductTypeRoute(Config.ProductType productType) {
        productType.getClass();
        this.productType = productType;
    }
}
