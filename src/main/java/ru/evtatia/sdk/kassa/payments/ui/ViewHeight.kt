package ru.evtatia.sdk.kassa.payments.ui

import android.view.View

/** The view's height as laid out now (0 before its first layout). */
fun getViewHeight(view: View): Int = view.height
