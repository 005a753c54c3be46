/*
 * An adapter delegate that binds PaymentOption items into a Vectorizer holder. It loads the logo
 * URL into the icon through the SDK image loader, sets the title and subtitle, and attaches a
 * debounced click listener.
 */
package app.spay

import kotlin.jvm.internal.Ref
import spay.sdk.SPaySdkApp
import unnamed.BindingHolder
import unnamed.ImageLoaderClient
import unnamed.ImageRequestBuilder

class PaymentItemDelegate(val listener:PaymentOptionListener):ItemDelegate(SingleHelperItemInflater.instance) {
    override fun itemKey(item: Any):Int {
        item as PaymentOption
        // Two options with equal hashCode values get the same key.
        return item.hashCode()
    }

    override fun bind(holder: BindingHolder, item: Any) {
        val holder = holder as Vectorizer
        val item = item as PaymentOption
        val sdkComponent = SPaySdkApp.getInstance().sdkComponent
        // Without an sdkComponent no logo is requested, but the text and click listener are still
        // bound.
        if (sdkComponent != null) {
            val component = (sdkComponent as SdkGraphImpl).component()
            val builder = ImageRequestBuilder(component.context)
            builder.data = item.logoUrl
            builder.target(holder.iconView)
            val request = builder.build()
            (component.imageLoader as ImageLoaderClient).enqueue(request)
        }

        holder.titleView.setText(item.title)

        holder.subtitleView.setText(item.subtitle)

        // A fresh LongRef is created on every bind and passed along with this delegate and the
        // item.
        holder.container.setOnClickListener(DebouncedClickListener(Ref.LongRef(),this,item,3))

    }
    override fun matches(item: Any):Boolean {
        return item is PaymentOption
    }
}
