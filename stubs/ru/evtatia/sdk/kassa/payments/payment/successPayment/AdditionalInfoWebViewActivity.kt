// Stand-in for the payment SDK's page of additional payment information (not in the tree): nothing starts it, and it shows nothing.
package ru.evtatia.sdk.kassa.payments.payment.successPayment

import androidx.appcompat.app.AppCompatActivity

open class AdditionalInfoWebViewActivity : AppCompatActivity()
