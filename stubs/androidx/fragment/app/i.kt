// The fragment library's DialogFragment under its shrunk name (its mDialog and mOnDismissListener).
package androidx.fragment.app

typealias i = DialogFragment
