/*
 * Builds a phone number field with a country code picker, input errors and an optional privacy
 * footer, by handing everything to TextEntryWithValidation. The shown number and country come from
 * the phoneNumber argument, and edits, country picks, keyboard submission and privacy taps go back
 * to the caller through the callbacks. Nothing here stores state between recompositions.
 */
package com.syrivan.design.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.syrivan.R
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.design.Dimensions
import com.syrivan.design.NeueCostarTypography
import com.syrivan.design.darkGrey
import com.syrivan.settings.PhoneNumber
import com.syrivan.utils.UnderlineText
import com.syrivan.utils.UnderlineTextSection

@Composable
fun PhoneNumberEntry(
    phoneNumber: PhoneNumber,
    errors: List<String>,
    onPrivacyPolicyTapped: () -> Unit,
    onCountryCodeChange: (countryCode: String, isoCode: String) -> Unit,
    onPhoneNumberChange: (String) -> Unit,
    onKeyboardSubmission: (() -> Unit)? = null,
    imeAction: ImeAction = ImeAction.Done,
    labelOverride: String? = null,
    labelColorOverride: Color? = null,
    suppressPrivacyDisclaimer: Boolean = false,
) {
    // Only null falls back to the resource label, so an empty override yields an empty title.
    val label = labelOverride ?: getString(R.string.phone_entry_label)
    // labelColorOverride tints the typed text through fieldTextStyle, not the title, and defaults
    // to darkGrey.
    TextEntryWithValidation(
        fieldText = phoneNumber.number,
        title = label,
        fieldPlaceHolderText = getString(RemoteConfigKey.incremental_onboarding_phone_placeholder_android),
        countryCode = phoneNumber.countryNameCode,
        onCountryCodeChange = onCountryCodeChange,
        onFieldTextChange = onPhoneNumberChange,
        onImeAction = onKeyboardSubmission,
        imeAction = imeAction,
        errorList = errors,
        keyboardType = KeyboardType.Phone,
        fieldTextStyle = NeueCostarTypography.body.copy(color = labelColorOverride ?: darkGrey),
    ) {
        // With suppression on, the trailing content adds nothing below the field.
        if (!suppressPrivacyDisclaimer) {
            Dimensions.Spaces.spaceXS.toVSpace()
            // The footer text, a single space and the privacy-policy phrase run together as one
            // line, and only the last, underlined section is tappable.
            UnderlineTextComposable(
                modifier =
                    Modifier.padding(
                        horizontal = Dimensions.Spaces.changePhoneNumberScreenSidePadding,
                    ),
                style = NeueCostarTypography.body.copy(color = darkGrey).copy(textAlign = TextAlign.Start),
                text =
                    UnderlineText(
                        listOf(
                            UnderlineTextSection.NoUnderline(getString(RemoteConfigKey.fb_recovery_footer)),
                            UnderlineTextSection.NoUnderline(getString(R.string.space)),
                            UnderlineTextSection.Underline(getString(R.string.our_privacy_policy), onPrivacyPolicyTapped),
                        ),
                    ),
            )
        }
    }
}
