package ru.evtatia.sdk.kassa.payments.model

/** The payment SDK's request to confirm an invoice, with the invoice's information. */
class InvoiceInfoConfirmRequested(@JvmField val invoiceInfo: Any?)
