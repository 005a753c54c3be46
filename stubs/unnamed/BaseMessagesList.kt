// Stand-in for the chat-list library's messages list (the base of the app's MessagesListCustomView; the library is not served): a plain RecyclerView.
package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class BaseMessagesList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
