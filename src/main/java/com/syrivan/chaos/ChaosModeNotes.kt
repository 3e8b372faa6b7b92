package com.syrivan.chaos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.syrivan.defaultApi
import com.syrivan.defaultPreferences
import com.syrivan.networking.CostarApi
import com.syrivan.preferences.CostarPreferences
import com.slack.eithernet.ApiResult
import org.threeten.bp.ZonedDateTime

/**
 * The notes delivered to the user on [date] that they have not opened yet (ChaosReceivedFragment
 * counts a note as seen); none when the call fails.
 */
suspend fun CostarApi.getUnseenNotesForDay(date: ZonedDateTime, preferences: CostarPreferences): List<ChaosModeResponse> {
    val notes = (getNotesForDay(date) as? ApiResult.Success)?.value.orEmpty()
    val seen = preferences.seenChaosModeNotes.get().toNullable().orEmpty()
    return notes.filter { it.noteId !in seen }
}

/**
 * The note-received bar for the first note of [date] that the user has not opened, for the home
 * screen; it shows nothing while there is none. OPEN hands that note to [onOpen].
 */
@Composable
fun ChaosModeNoteSnackBar(date: ZonedDateTime, onOpen: (ChaosModeResponse) -> Unit) {
    var note by remember { mutableStateOf<ChaosModeResponse?>(null) }
    LaunchedEffect(date) {
        note = defaultApi.getUnseenNotesForDay(date, defaultPreferences).firstOrNull()
    }
    note?.let { ChaosModeSnackBarComposable { onOpen(it) } }
}
