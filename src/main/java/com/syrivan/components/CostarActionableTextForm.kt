/*
 * Hosts a read-only text field laid out as a form row: the text is shown, not typed, and taps on
 * the body or on an underlined link are passed to lambdas the caller supplies. Each property
 * setter stores its value and writes it straight into the inflated binding, so the views follow
 * the last assignment. XML attributes are read once in init through those same setters.
 * inErrorState drives updateErrorState, which recolours the lines, text and label together and
 * shows or hides the error label.
 */
package com.syrivan.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.syrivan.R
import com.syrivan.databinding.ComponentCostarActionableTextBinding
import com.syrivan.utils.setVisible
import com.syrivan.utils.underline

class CostarActionableTextForm @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * This is declared before init, so the binding exists when init calls the hint, labelText and
     * errorText setters.
     */
    private val binding = ComponentCostarActionableTextBinding.inflate(LayoutInflater.from(context), this, true)

    var hint: String? = null
        set(hint) {
            field = hint
            binding.internalTextView.hint = hint
        }

    var formBodyClickListener: (() -> Unit)? = null
        set(formBodyClickListener) {
            field = formBodyClickListener
            // The lambda captures the new value, not the property, so assigning null still leaves
            // a click listener that does nothing.
            binding.internalTextView.setOnClickListener { formBodyClickListener?.invoke() }
        }

    var errorText: String? = null
        set(errorText) {
            field = errorText
            binding.errorLabel.text = errorText
        }

    var labelText: String? = null
        set(labelText) {
            field = labelText
            binding.label.text = labelText
        }

    var linkText: String? = null
        set(value) {
            field = value
            // linkText here reads the field just assigned, so the link is hidden exactly when the
            // new value is null.
            binding.linkLabel.setVisible(linkText != null)
            binding.linkLabel.text = value
        }

    var linkTextClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            // The property is read at click time, so a later assignment takes effect without
            // registering the listener again.
            binding.linkLabel.setOnClickListener { linkTextClickListener?.invoke() }
        }

    var mainText: String? = null
        set(value) {
            field = value
            binding.internalTextView.text = value
        }

    var inErrorState: Boolean = false
        set(inErrorState) {
            field = inErrorState
            updateErrorState()
        }

    init {
        setBackgroundResource(R.color.exlightGray)
        binding.linkLabel.underline()
        // Attributes come from the CostarEditTextForm styleable, and the typed array is recycled
        // in finally even if a read throws.
        val attributes = context.theme.obtainStyledAttributes(attributeSet, R.styleable.CostarEditTextForm, 0, 0)
        try {
            hint = attributes.getString(R.styleable.CostarEditTextForm_android_hint)
            labelText = attributes.getString(R.styleable.CostarEditTextForm_labelText)
            errorText = attributes.getString(R.styleable.CostarEditTextForm_errorText)
        } finally {
            attributes.recycle()
        }
    }

    private fun updateErrorState() {
        val colorRes = if (inErrorState) R.color.red else R.color.offBlack
        val color = ContextCompat.getColor(context, colorRes)
        binding.topLine.setBackgroundResource(colorRes)
        binding.bottomLine.setBackgroundResource(colorRes)
        binding.internalTextView.setTextColor(color)
        binding.label.setTextColor(color)
        binding.errorLabel.setVisibility(if (inErrorState) View.VISIBLE else View.GONE)
        // The label is refreshed from errorText on every state change, so the error shows the
        // latest message.
        binding.errorLabel.text = errorText
    }
}
