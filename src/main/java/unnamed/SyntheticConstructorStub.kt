/*
 * Declares an empty class whose one constructor takes a nullable DefaultConstructorMarker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorStub(marker: DefaultConstructorMarker?)
