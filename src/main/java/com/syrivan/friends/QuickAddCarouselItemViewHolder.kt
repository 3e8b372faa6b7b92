/*
 * Fills one quick add card either for a suggested friend or for the single manual add entry. Both
 * bind paths use the same layout and reset the same views, because recycled holders can move
 * between the two kinds. setButtonState then shows exactly one of four controls: the add button,
 * the inverted add button, the accept button or the pending text. Every visible control sends its
 * click to the callback carried by the item.
 */
package com.syrivan.friends

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.syrivan.R
import com.syrivan.addfriends.QuickAddFriend
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.databinding.AdapterQuickAddItemBinding
import com.syrivan.defaultConfig
import com.syrivan.models.SuggestedContext
import com.syrivan.utils.setVisible

class QuickAddCarouselItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each state maps to a single visible control in setButtonState.
     */
    enum class State {
        AddManual,
        Add,
        Accept,
        View,
        Pending
    }

    fun bind(item: QuickAddItem.AddSuggested) {
        AdapterQuickAddItemBinding.bind(itemView).apply {
            // These visibility and line count settings undo whatever bindManualAdd may have left
            // on a recycled view.
            displayName.setLines(1)
            username.setVisible(true)
            textLock.setVisible(false)
            imageProfilePhoto.setVisible(true)
            displayName.text = item.user.displayName
            username.text = item.user.username
            // When the URL is null, any pending load is cleared and the image view is emptied.
            item.user.profilePhotoUrl?.let { url ->
                Glide.with(itemView)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .fitCenter()
                    .circleCrop()
                    .into(imageProfilePhoto)
            } ?: run {
                // Clearing cancels any earlier Glide request on this view, so a recycled card
                // cannot later show the previous user's photo.
                Glide.with(itemView).clear(imageProfilePhoto)
                imageProfilePhoto.setImageDrawable(null)
            }
            when {
                item.user.actionState is QuickAddFriend.ActionState.Pending -> {
                    setButtonState(State.Pending)
                }
                item.user.actionState is QuickAddFriend.ActionState.View -> {
                    setButtonState(State.View)
                }
                item.user.context == SuggestedContext.Added -> {
                    setButtonState(State.Accept)
                }
                else -> setButtonState(State.Add)
            }
            // All four controls call the same callback with the user, and the state decides which
            // one is visible.
            buttonAdd.setOnClickListener { item.addOnClick.invoke(item.user) }
            buttonAddInverted.setOnClickListener { item.addOnClick.invoke(item.user) }
            buttonAccept.setOnClickListener { item.addOnClick.invoke(item.user) }
            textViewPending.setOnClickListener { item.addOnClick.invoke(item.user) }
            // setOnClickListener makes a view clickable again, so this line has to follow it to
            // keep pending text inert for Pending users.
            textViewPending.isClickable = item.user.actionState !is QuickAddFriend.ActionState.Pending
        }
    }

    /**
     * Only the two add buttons get listeners here, because AddManual hides the accept button and
     * the pending text.
     */
    fun bindManualAdd(item: QuickAddItem.AddManual) {
        AdapterQuickAddItemBinding.bind(itemView).apply {
            displayName.setLines(2)
            username.setVisible(false)
            textLock.setVisible(true)
            imageProfilePhoto.setVisible(false)
            // The label and sublabel come from remote config and are formatted into a string
            // resource, and two lines are set above to fit them.
            displayName.text = root.resources.getString(
                R.string.add_manually_quick_add,
                defaultConfig.getString(RemoteConfigKey.friends_page_manual_add_label),
                defaultConfig.getString(RemoteConfigKey.friends_page_manual_add_sublabel)
            )
            setButtonState(State.AddManual)
            buttonAdd.setOnClickListener { item.onClick.invoke() }
            buttonAddInverted.setOnClickListener { item.onClick.invoke() }
        }
    }

    private fun setButtonState(state: State) {
        // Binds the item view again to reach the same child views used by the caller.
        AdapterQuickAddItemBinding.bind(itemView).apply {
            when (state) {
                State.AddManual -> {
                    buttonAdd.setVisible(false)
                    buttonAddInverted.setVisible(true)
                    buttonAccept.setVisible(false)
                    textViewPending.setVisible(false)
                }
                State.Add -> {
                    buttonAdd.setVisible(true)
                    buttonAddInverted.setVisible(false)
                    buttonAccept.setVisible(false)
                    textViewPending.setVisible(false)
                }
                State.Accept -> {
                    buttonAdd.setVisible(false)
                    buttonAddInverted.setVisible(false)
                    buttonAccept.setVisible(true)
                    textViewPending.setVisible(false)
                }
                State.View -> {
                    buttonAdd.setVisible(false)
                    buttonAddInverted.setVisible(false)
                    buttonAccept.setVisible(false)
                    textViewPending.setVisible(true)
                    // Clickability is set together with the text, so the View and Pending states
                    // differ both in label and in whether they react to taps.
                    textViewPending.isClickable = true
                    textViewPending.setText(R.string.quick_add_button_view)
                }
                State.Pending -> {
                    buttonAdd.setVisible(false)
                    buttonAddInverted.setVisible(false)
                    buttonAccept.setVisible(false)
                    textViewPending.setVisible(true)
                    textViewPending.isClickable = false
                    textViewPending.setText(R.string.quick_add_button_pending)
                }
            }
        }
    }
}
