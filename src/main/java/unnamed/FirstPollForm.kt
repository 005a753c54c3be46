package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fenbenor.me.R
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft

/** The genres the poll offers, one for each of its genre icons (ic_poll_<id>). */
val FirstPollGenres = listOf(
    "action", "adventure", "detective", "drama", "fanfiction", "fantasy", "fiction",
    "historical", "horror", "humor", "mystic", "romance", "sport", "triller",
)

/**
 * The first poll's screen: the age, sex and genre questions, each choice a row that edits the draft
 * (a genre row adds or removes the genre), the status and error lines, and the save button, which
 * works once the draft is complete and the screen is not busy.
 */
@Composable
fun FirstPollForm(
    draft: FirstPollDraft, busy: Boolean, errorMessage: String?, onChange: (Any?) -> Unit,
    onSubmit: () -> Unit, editable: Boolean, statusMessage: String?,
) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.poll_title))
        Text(stringResource(R.string.poll_title_age), Modifier.padding(top = 12.dp))
        AgeBinOption.all.forEachIndexed { index, option ->
            PollChoice(option.id, draft.ageIndex == index, editable) { onChange(draft.copy(ageIndex = index)) }
        }
        Text(stringResource(R.string.poll_title_sex), Modifier.padding(top = 12.dp))
        listOf(R.string.account_gender_male, R.string.account_gender_female).forEachIndexed { index, label ->
            PollChoice(stringResource(label), draft.sexIndex == index, editable) { onChange(draft.copy(sexIndex = index)) }
        }
        Text(stringResource(R.string.poll_title_genras), Modifier.padding(top = 12.dp))
        FirstPollGenres.forEach { genre ->
            val chosen = genre in draft.genreIds
            PollChoice(genre, chosen, editable) {
                onChange(draft.copy(genreIds = if (chosen) draft.genreIds - genre else draft.genreIds + genre))
            }
        }
        statusMessage?.let { Text(it, Modifier.padding(top = 8.dp)) }
        errorMessage?.let { Text(it, Modifier.padding(top = 8.dp), color = Color(0xFFC62828)) }
        Button(onSubmit, Modifier.fillMaxWidth().padding(top = 12.dp), enabled = editable && !busy && draft.isComplete()) {
            Text(stringResource(R.string.common_continue))
        }
    }
}

@Composable
private fun PollChoice(label: String, chosen: Boolean, editable: Boolean, onClick: () -> Unit) {
    Text(
        label,
        Modifier.fillMaxWidth()
            .background(if (chosen) Color(0xFFC8E6C9) else Color.Transparent)
            .clickable(enabled = editable, onClick = onClick)
            .padding(vertical = 8.dp, horizontal = 4.dp),
        color = if (chosen) Color(0xFF1B5E20) else Color(0xFF212121),
    )
}

/** A poll title line: [text] at [fontSize] sp. */
@Composable
fun PollTitle(fontSize: Int, modifier: Modifier, text: String) {
    Text(text, modifier, fontSize = fontSize.sp)
}
