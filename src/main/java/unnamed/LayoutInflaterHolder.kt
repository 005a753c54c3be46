/*
 * Specializes AbstractTask for LayoutInflater and adds no members.
 */
package unnamed

import android.view.LayoutInflater

class LayoutInflaterHolder : AbstractTask<LayoutInflater>()
