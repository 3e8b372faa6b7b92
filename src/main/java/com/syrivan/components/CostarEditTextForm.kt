/*
 * Wraps an EditText as a labelled form row that can also act as a phone number entry with a
 * country picker. Setters write each value into the binding. The two error messages are kept
 * apart: errorText is used when the field has text, and emptyErrorText when it is empty.
 * updateErrorState chooses between them from the text at the moment inErrorState is set.
 * phoneNumberInput attaches or detaches the picker and switches the text size, and phoneNumberFull
 * combines the picker's selection with the raw typed text.
 */
package com.syrivan.components

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.syrivan.R
import com.syrivan.databinding.ComponentCostarEditTextBinding
import com.syrivan.settings.PhoneNumber
import com.syrivan.utils.setVisible
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges
import java.util.Locale

class CostarEditTextForm @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private val binding = ComponentCostarEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is created on first access. As an InitialValueObservable, it emits the current text to
     * each subscriber before any later changes.
     */
    val textStream: InitialValueObservable<CharSequence> by lazy { binding.internalEditText.textChanges() }

    var hint: String? = null
        set(hint) {
            field = hint
            binding.internalEditText.hint = hint
        }

    var errorText: String? = null
        set(errorText) {
            field = errorText
            // The label is written only while text is present, so the empty-field message is not
            // overwritten. When init sets this, the field is still empty, so the label stays
            // unchanged until updateErrorState runs.
            if (binding.internalEditText.text.isNotEmpty()) {
                binding.errorLabel.text = errorText
            }
        }

    var emptyErrorText: String? = null
        set(value) {
            field = value
            if (binding.internalEditText.text.isEmpty()) {
                binding.errorLabel.text = value
            }
        }

    var labelText: String? = null
        set(labelText) {
            field = labelText
            binding.label.text = labelText
        }

    var subLabelText: String? = null
        set(subLabelText) {
            field = subLabelText
            binding.subLabel.text = subLabelText
            // The sub-label is shown for any assignment, including null.
            binding.subLabel.setVisible(true)
        }

    var inErrorState: Boolean = false
        set(inErrorState) {
            field = inErrorState
            updateErrorState()
        }

    var inputType: Int = InputType.TYPE_CLASS_TEXT
        set(inputType: Int) {
            field = inputType
            binding.internalEditText.inputType = inputType
            // The font is applied again after each inputType change, because changing the input
            // type can reset the typeface. This is skipped in the layout editor preview.
            if (!isInEditMode) {
                binding.internalEditText.typeface = ResourcesCompat.getFont(context, R.font.romana)
            }
        }

    var phoneNumberInput: Boolean = false
        set(phoneNumberInput) {
            field = phoneNumberInput
            if (phoneNumberInput) {
                binding.ccp.registerCarrierNumberEditText(binding.internalEditText)
                binding.ccp.visibility = VISIBLE
                binding.ccp.setTypeFace(ResourcesCompat.getFont(context, R.font.romana))
                binding.ccp.setDialogTypeFace(ResourcesCompat.getFont(context, R.font.akkurat))
                // The picker starts with the device locale's country; for example, "US" on a
                // US-configured device leads into the branch below.
                binding.ccp.setCountryForNameCode(resources.configuration.locale.country)
                binding.internalEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textNormal))
                // For US numbers, the picker's example hint is turned off and the form's own hint
                // is restored. Other countries get the picker's example number instead, and the
                // listener below repeats this choice on every country change.
                if (binding.ccp.selectedCountryNameCode == Locale.US.country) {
                    binding.ccp.setHintExampleNumberEnabled(false)
                    binding.internalEditText.hint = hint
                }
                binding.ccp.setOnCountryChangeListener {
                    if (binding.ccp.selectedCountryNameCode == Locale.US.country) {
                        binding.ccp.setHintExampleNumberEnabled(false)
                        binding.internalEditText.hint = hint
                    } else {
                        binding.ccp.setHintExampleNumberEnabled(true)
                    }
                }
            } else {
                // Passing null detaches the EditText from the picker.
                binding.ccp.registerCarrierNumberEditText(null)
                binding.ccp.visibility = GONE
                binding.internalEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textExtraLarge))
            }
        }

    init {
        setBackgroundResource(R.color.offWhite)
        val attributes = context.theme.obtainStyledAttributes(attributeSet, R.styleable.CostarEditTextForm, 0, 0)
        try {
            hint = attributes.getString(R.styleable.CostarEditTextForm_android_hint)
            labelText = attributes.getString(R.styleable.CostarEditTextForm_labelText)
            errorText = attributes.getString(R.styleable.CostarEditTextForm_errorText)
            // Plain text is used when the attribute is absent.
            inputType = attributes.getInt(R.styleable.CostarEditTextForm_android_inputType, InputType.TYPE_CLASS_TEXT)
        } finally {
            attributes.recycle()
        }
    }

    fun addTextChangedListener(listener: TextWatcher) = binding.internalEditText.addTextChangedListener(listener)

    /**
     * This is rebuilt on every read from the picker's current country code and name code, plus the
     * EditText text exactly as typed.
     */
    val phoneNumberFull: PhoneNumber
        get() = PhoneNumber(
                binding.ccp.selectedCountryCode,
                binding.ccp.selectedCountryNameCode,
                binding.internalEditText.text.toString()
        )

    fun getInternalEditText(): EditText = binding.internalEditText

    private fun updateErrorState() {
        val colorRes = if (inErrorState) R.color.red else R.color.offBlack
        val color = ContextCompat.getColor(context, colorRes)
        binding.topLine.setBackgroundResource(colorRes)
        binding.bottomLine.setBackgroundResource(colorRes)
        binding.internalEditText.setTextColor(color)
        binding.label.setTextColor(color)
        binding.errorLabel.setVisibility(if (inErrorState) View.VISIBLE else View.GONE)
        // The message is chosen now. If the text later changes between empty and non-empty, the
        // label keeps this message until inErrorState or the matching error setter is assigned
        // again.
        binding.errorLabel.text = if (binding.internalEditText.text.isEmpty()) emptyErrorText else errorText
    }
}
