package com.syrivan.settings

import com.syrivan.utils.input.InputErrorSet

/** One text field of a form: what is typed and the errors it shows. */
data class EntryState(val inputText: String = "", val errorSet: InputErrorSet = InputErrorSet())
