package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fenbenor.me.R

/**
 * The billing paywall's buy button label: a spinner while a purchase or restore runs ([busy]),
 * else the Google paywall's buy text.
 */
@Composable
fun PlanPurchaseButtonLabel(plan: BillingPlan?, busy: Boolean, color: Color) {
    if (busy) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = color, strokeWidth = 2.dp)
    } else {
        Text(stringResource(R.string.paywall_checkout_subscription), color = color, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}
