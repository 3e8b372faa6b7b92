/*
 * Wraps the Material TextField in one fixed look: off-black 16sp text on a transparent background,
 * a medium-grey placeholder, and a light-grey underline that hideUnderline makes transparent. The
 * caller owns the text. Each edit goes only to onValueChange, so the shown text changes only when
 * the caller passes a new value.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.black
import com.syrivan.design.lightGrey
import com.syrivan.design.mediumGrey
import com.syrivan.design.offBlack

@Composable
fun CostarTextField(
    modifier: Modifier = Modifier,
    value: String,
    placeholderText: String,
    hideUnderline: Boolean = false,
    onValueChange: (value: String) -> Unit
) {
  // wrapContentWidth follows the caller's modifier, so the field takes its preferred width within
  // the caller's bounds. Focused and unfocused underlines share one color, so focus never changes
  // the underline.
  TextField(
      value = value,
      onValueChange = onValueChange,
      modifier = modifier.wrapContentWidth(),
      enabled = true,
      readOnly = false,
      textStyle = NeueCostarTypography.h3.copy(
          color = offBlack,
          fontSize = 16.sp
      ),
      placeholder = {
        if (value.isEmpty()) {
          // This is drawn only while value is empty.
          Text(
              text = placeholderText,
              modifier = Modifier
                  .fillMaxWidth(),
              style = NeueCostarTypography.h3.copy(
                  color = mediumGrey,
                  fontSize = 16.sp
              )
          )
        }
      },
      colors = TextFieldDefaults.textFieldColors(
          textColor = offBlack,
          backgroundColor = Color.Transparent,
          cursorColor = black,
          errorCursorColor = black,
          focusedIndicatorColor = if (hideUnderline) Color.Transparent else lightGrey,
          unfocusedIndicatorColor = if (hideUnderline) Color.Transparent else lightGrey
      )
  )
}
