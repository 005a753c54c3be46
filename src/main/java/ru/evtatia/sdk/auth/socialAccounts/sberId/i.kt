package ru.evtatia.sdk.auth.socialAccounts.sberId

import android.net.Uri

/** The SberID page's answer: the activity returns a as its result data (RESULT_OK) and closes. */
class i(@JvmField val a: Uri) : l()
