package com.syrivan.design.composable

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.viewinterop.AndroidView
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.darkGrey
import com.syrivan.design.exlightWhite
import com.syrivan.design.mediumGrey
import com.syrivan.design.red
import com.hbb20.CountryCodePicker

/**
 * A titled text field with its error messages below it and [content] under those. With a
 * [countryCode] (an ISO code such as "US") a country picker stands before the field and reports
 * its choice through [onCountryCodeChange] as (calling code, ISO code). An open indicator marks a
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
                AndroidView(
                    factory = { context ->
                        CountryCodePicker(context).apply {
                            setOnCountryChangeListener { onCountryCodeChange(selectedCountryCode, selectedCountryNameCode) }
                        }
                    },
                    update = { picker ->
                        if (picker.selectedCountryNameCode != countryCode) picker.setCountryForNameCode(countryCode)
                    },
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
