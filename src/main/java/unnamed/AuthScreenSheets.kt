// AuthScreensKt's names for the design kit's modal bottom sheet (YmModalBottomSheet: the sheet's state, its drag
// handle or none, the dismiss action and the content) and its list row with a tag (ListItemTag).
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.listItems.tag.ListItemTag

@Composable
fun ModalSheet(
    sheet: SheetModel,
    dragHandle: (@Composable () -> Unit)?,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) = YmModalBottomSheet(sheet, dragHandle, onDismiss, content)

@Composable
fun ListRow(
    title: String,
    subtitle: String?,
    description: String?,
    tag: String,
    tagIsAccent: Boolean,
    icon: Painter,
    iconTinted: Boolean,
    modifier: Modifier?,
    tagColor: Color?,
    onClick: (() -> Unit)?
) = ListItemTag(title, subtitle, description, tag, tagIsAccent, icon, iconTinted, modifier, tagColor, onClick)
