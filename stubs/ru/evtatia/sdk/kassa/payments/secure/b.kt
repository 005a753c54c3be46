// Stand-in for the payment SDK's secure-store cipher settings under their shrunk name (b): the cipher mode and the key and IV suppliers, from which the merged dispatcher builds its AES cipher.
package ru.evtatia.sdk.kassa.payments.secure

import java.security.Key

class b(
    @JvmField val b: Int,
    @JvmField val c_3: () -> Key,
    @JvmField val d: () -> ByteArray,
)
