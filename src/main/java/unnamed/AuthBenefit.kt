/*
 * Draws one row of the sign-in benefits list: a 20dp check icon, then the text in the primary text
 * colour, 8dp after the icon. Each row is full width and sits 10dp below whatever is above it.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fenbenor.me.R

/** One thing that signing in gives, as AuthDialog lists them: a check mark and the text. */
@Composable
fun AuthBenefit(text: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // Color.Unspecified turns tinting off, so the check keeps the drawable's own colours. The
        // icon has no content description, so screen readers announce only the text.
        Icon(painterResource(R.drawable.ic_check_24px), contentDescription = null, modifier = Modifier.size(20.dp), tint = Color.Unspecified)
        Text(text = text, modifier = Modifier.padding(start = 8.dp), color = TextColors.primary)
    }
}
