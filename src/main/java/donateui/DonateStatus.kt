package donateui

import unnamed.DonationProduct

/** The donation's purchase status in DonatesView: idle, or an error about [DonateStatusError.product]. */
sealed class DonateStatus {
    object DonateStatusIdle : DonateStatus()

    class DonateStatusError(@JvmField val product: DonationProduct, @JvmField val message: String) : DonateStatus()
}
