/*
 * Draws the inside of a plan card as one vertically centred row: the selection mark, a fixed 12dp
 * gap, then the plan's price string as given, in semibold 16sp.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fenbenor.me.R

/** A billing paywall plan card's inside: the selection mark and the plan's price. */
@Composable
fun PlanCardContent(plan: BillingPlan, selected: Boolean) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 14.dp)
    ) {
        // Only the flag reaches the mark, and the row has no click handler, so choosing a plan is
        // left to whatever holds this content.
        RadioButton(selected)
        Spacer(Modifier.width(12.dp))
        Text(plan.price, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = colorResource(R.color.second_text_color))
    }
}
