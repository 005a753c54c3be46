package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** How a download toast looks: light text on a dark rounded card that answers a tap. */
object DownloadToastStyle {
    @JvmStatic
    val textColor: Long = Color.White.value.toLong()

    @JvmStatic
    fun card(onClick: () -> Unit): Modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 12.dp, vertical = 4.dp)
        .background(Color(0xE6303030), RoundedCornerShape(8.dp))
        .clickable(onClick = onClick)
        .padding(horizontal = 16.dp, vertical = 12.dp)
}
