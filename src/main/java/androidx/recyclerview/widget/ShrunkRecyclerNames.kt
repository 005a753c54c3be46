package androidx.recyclerview.widget

/** The pager snap helper (one card per swipe) under its shrunk name (the series screen's list). */
typealias i = PagerSnapHelper
