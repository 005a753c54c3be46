package ru.evtatia.sdk.auth.socialAccounts.esia

import android.net.Uri

/** The ESIA page's answer: the activity returns a as its result data (RESULT_OK) and closes. */
class h(@JvmField val a: Uri) : j()
