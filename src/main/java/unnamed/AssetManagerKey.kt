/*
 * Subclasses TypeToken with AssetManager as its type argument, adding no members.
 */
package unnamed

import android.content.res.AssetManager

class AssetManagerKey : TypeToken<AssetManager>()
