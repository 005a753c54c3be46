/*
 * Small view and error helpers. They flatten an exception and optional media error into a
 * key/value array, re-wrap a type projection with a holder's origin, and toggle view visibility.
 */
package unnamed

import android.text.TextUtils
import android.util.Pair
import android.view.View
import fenbenor.me.core.MediaError
import java.io.PrintWriter
import java.io.StringWriter

fun buildErrorAttributes(e: Throwable, error: MediaError?): Array<Any?> {
	val attributes = mutableListOf<Pair<String, Any?>>(Pair("exception_name", e::class.java.simpleName), Pair("description", e.message))
	val stringWriter = StringWriter()
	e.printStackTrace(PrintWriter(stringWriter))
	// The stack trace is added only when it is non-empty, and the error code only for a non-null
	// error.
	stringWriter.buffer.toString().takeIf { !TextUtils.isEmpty(it) }?.let { stackTrace ->
		attributes.add(Pair("stack_trace", stackTrace))
	}
	if (error != null) {
		attributes.add(Pair("error_code", error.code))
	}
	// Flattened as key, value, key, value, ...
	return Array(attributes.size * 2) { arg ->
		when {
			arg % 2 == 0 -> attributes[arg / 2].first
			else -> attributes[arg / 2].second
		}
	}
}

fun unwrapOrigin(holder: ItemHolder): ItemHolder? {
	return (holder as? WrappedProjection)?.getWrapper()
}

fun wrapWithOrigin(projection: ProjectionType, holder: ItemHolder): ProjectionType? {
	return wrapIfNeeded(projection, unwrapOrigin(holder))
}

fun setVisibleOrGone(view: View, show: Boolean) {
	view.visibility = if (show) View.VISIBLE else View.GONE
}

fun setVisible(view: View) {
	setVisibleOrGone(view, true)
}

fun wrapIfNeeded(projection: ProjectionType, holder: ItemHolder?): ProjectionType? {
	// Wrappers are peeled first, so the new wrapper always wraps an unwrapped origin; a null or
	// identical holder returns the bare projection.
	if (projection is WrappedProjection) {
		return wrapIfNeeded(projection.getOrigin(), holder)
	}
	if (holder == null || holder == projection) {
		return projection
	}
	return when(projection) {
		is SimpleTypeBase -> SimpleTypeWrapper(projection, holder)
		is CompositeTypeBase -> CompositeTypeWrapper(projection, holder)
		else -> {
			Checks.unexpected()
			null
		}
	}
}
