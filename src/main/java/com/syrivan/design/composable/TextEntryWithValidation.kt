package com.syrivan.design.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.platform.LocalContext
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.darkGrey
import com.syrivan.design.exlightWhite
import com.syrivan.design.mediumGrey
import com.syrivan.design.red
import com.hbb20.CountryCodePicker

/**
 * A titled text field with its error messages below it and [content] under those. With a
 * [countryCode] (an ISO code such as "US") the country stands before the field; a tap on it opens
 * the country list, whose choice goes to [onCountryCodeChange] as (calling code, ISO code). An open indicator marks a
 * field whose focus opens a picker.
 */
@Composable
fun TextEntryWithValidation(
    title: String,
    fieldText: String,
    onFieldTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    fieldPlaceHolderText: String = "",
    errorList: List<String> = listOf(),
    isOpenIndicatorShown: Boolean = false,
    onFocusChanged: (FocusState) -> Unit = {},
    onImeAction: (() -> Unit)? = null,
    imeAction: ImeAction = ImeAction.Done,
    keyboardType: KeyboardType = KeyboardType.Text,
    fieldTextStyle: TextStyle = NeueCostarTypography.body,
    countryCode: String? = null,
    onCountryCodeChange: (countryCode: String, isoCode: String) -> Unit = { _, _ -> },
    content: @Composable () -> Unit,
) {
    Column(modifier.fillMaxWidth().padding(horizontal = Dimensions.Spaces.spaceSmall)) {
        Text(title, style = NeueCostarTypography.bodyMono.copy(color = darkGrey))
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (countryCode != null) {
                // The picker only runs its country list; the chosen country shows as text. It is
                // set to the given country before it listens, so it reports the user's choices only.
                val context = LocalContext.current
                val onCountryChange by rememberUpdatedState(onCountryCodeChange)
                val picker = remember(context) { CountryCodePicker(context) }
                val callingCode = remember(countryCode) {
                    picker.setOnCountryChangeListener(null)
                    picker.setCountryForNameCode(countryCode)
                    picker.setOnCountryChangeListener { onCountryChange(picker.selectedCountryCode, picker.selectedCountryNameCode) }
                    picker.selectedCountryCode
                }
                Text(
                    "+$callingCode $countryCode",
                    style = fieldTextStyle,
                    modifier = Modifier.clickable { picker.launchCountrySelectionDialog() }.padding(end = Dimensions.Spaces.spaceXS),
                )
            }
            TextField(
                value = fieldText,
                onValueChange = onFieldTextChange,
                modifier = Modifier.weight(1f).onFocusChanged(onFocusChanged),
                textStyle = fieldTextStyle,
                placeholder = { Text(fieldPlaceHolderText, style = fieldTextStyle.copy(color = mediumGrey)) },
                trailingIcon = if (isOpenIndicatorShown) ({ Text("›", style = fieldTextStyle) }) else null,
                isError = errorList.isNotEmpty(),
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
                keyboardActions = KeyboardActions(onAny = { onImeAction?.invoke() }),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(backgroundColor = exlightWhite),
            )
        }
        errorList.forEach { error -> Text(error, style = NeueCostarTypography.caption.copy(color = red)) }
        content()
    }
}
