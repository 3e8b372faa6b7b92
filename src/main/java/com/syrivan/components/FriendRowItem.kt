/*
 * A compound row view that inflates its layout into itself and copies each public property into a
 * child view as soon as it is assigned. The init block reads starting values from the
 * FriendListRow XML attributes and sends them through the same setters, so values set in XML and
 * in code take one path. The profile photo is loaded with Glide and hidden when its URL is null.
 */
package com.syrivan.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.syrivan.R
import com.syrivan.databinding.ComponentFriendRowItemBinding
import com.syrivan.utils.setVisible

class FriendRowItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflating with this as the root attaches the layout's views directly to this
     * ConstraintLayout. The binding must exist before init runs, because the setters write into
     * it.
     */
    private val binding = ComponentFriendRowItemBinding.inflate(LayoutInflater.from(context), this)

    var sunText: String? = null
        set(value) {
            field = value
            binding.sunText.setText(field)
        }

    var moonText: String? = null
        set(value) {
            field = value
            binding.moonText.setText(field)
        }

    var risingText: String? = null
        set(value) {
            field = value
            binding.risingText.setText(field)
        }

    var friendName: String? = null
        set(value) {
            field = value
            binding.friendIdentifier.friendName.setText(field)
        }

    var userName: String? = null
        set(value) {
            field = value
            binding.friendIdentifier.userName.setText(field)
        }

    var hasArrow: Boolean = false
        set(value) {
            field = value
            // The field is assigned first, so hasArrow already holds the new value here. GONE
            // removes the arrow from the layout instead of leaving an empty gap.
            binding.arrow.visibility = if (hasArrow) View.VISIBLE else View.GONE
        }

    var profilePhotoUrl: String? = null
        set(value) {
            field = value
            // A null URL only hides the image and starts no load, so any earlier photo stays in
            // the view, hidden.
            binding.imageProfilePhoto.setVisible(value != null)
            value?.let {
                // DiskCacheStrategy.ALL caches both the original image and the transformed image
                // on disk. The image cross-fades in and is fitted, then cropped to a circle.
                Glide.with(this)
                        .load(it)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .fitCenter()
                        .circleCrop()
                        .into(binding.imageProfilePhoto)
            }
        }

    /**
     * This runs after the property initializers, so the setters below write into an already
     * inflated binding. A missing string attribute gives null, and a missing hasArrow gives false.
     */
    init {
        val attrs = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.FriendListRow,
            0,
            0
        )
        try {
            sunText = attrs.getString(R.styleable.FriendListRow_sunText)
            moonText = attrs.getString(R.styleable.FriendListRow_moonText)
            risingText = attrs.getString(R.styleable.FriendListRow_risingText)
            friendName = attrs.getString(R.styleable.FriendListRow_friendName)
            userName = attrs.getString(R.styleable.FriendListRow_userName)
            hasArrow = attrs.getBoolean(R.styleable.FriendListRow_hasArrow, false)
        } finally {
            // Recycling in finally returns the TypedArray even if one of the setters throws.
            attrs.recycle()
        }
    }

    /**
     * This affects only the user name line. GONE removes it from the layout, and the friend name
     * stays as it is.
     */
    fun setUserNameVisibility(isVisible: Boolean) {
        binding.friendIdentifier.userName.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
