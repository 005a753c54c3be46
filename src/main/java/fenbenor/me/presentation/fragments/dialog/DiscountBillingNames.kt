package fenbenor.me.presentation.fragments.dialog

import com.android.billingclient.api.ProductDetails
import unnamed.BannerPresenter

/*
 * DiscountSubscriptionFromLink's names for what the billing service knows: the discounted
 * subscription it sells (the store's default SKU), the regular monthly one whose price it shows
 * crossed out, and the loaded product details by SKU.
 */

fun BannerPresenter.subscriptionId(): String = defaultSku

fun BannerPresenter.regularSubscriptionId(): String? = monthSku

fun BannerPresenter.productDetails(): Map<String, ProductDetails> = productDetails
