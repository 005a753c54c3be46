/*
 * TypeToken subclass fixed to the platform Loader with a star-projected type argument.
 */
package unnamed

import android.content.Loader

class LoaderTypeToken2 : TypeToken<Loader<*>>()
