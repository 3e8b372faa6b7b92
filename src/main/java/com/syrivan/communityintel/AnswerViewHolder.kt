/*
 * Fills one answer row with a caption naming the sign and planet, the quoted answer and a circular
 * avatar. The curated overload shortens long answers and can show a top spacer. The user overload
 * always marks the row as the user's own, and prefers the profile photo stored in preferences over
 * an avatar resource picked from the answer id.
 */
package com.syrivan.communityintel

import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.syrivan.R
import com.syrivan.defaultPreferences
import com.syrivan.models.AstroSign
import com.syrivan.models.CommunityIntelCuratedAnswer
import com.syrivan.models.CommunityIntelUserAnswer
import com.syrivan.models.Planet
import com.syrivan.models.nameWithArticle
import com.syrivan.utils.getAvatar

class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: CommunityIntelCuratedAnswer, sign: AstroSign, hasTopMargin: Boolean = false) {
        val resources = itemView.resources
        val from = resources.getString(
            R.string.ci_from_a_sign,
            sign.nameWithArticle(resources),
            item.planet.name
        )
        // The user-answer template wraps the caption only for curated answers that are the user's
        // own.
        itemView.findViewById<TextView>(R.id.text_from_a).text = if (item.isMine) {
            resources.getString(R.string.ci_from_sign_user_answer, from)
        } else {
            from
        }
        // Length is checked before trimming. A 605-character answer with 10 trailing spaces trims
        // to 595 characters, keeps all of them, and still gets the ellipsis.
        val answer = if (item.answer.length > 600) {
            item.answer.trim().take(600) + "…"
        } else {
            item.answer.trim()
        }

        itemView.findViewById<TextView>(R.id.text_answer).text =
            resources.getString(R.string.ci_answers_quote_template, answer)
        itemView.findViewById<ImageView>(R.id.image_avatar)
            .loadCircleImageResource(item.id.value.getAvatar())
        // GONE rather than INVISIBLE, so the spacer takes no room when no margin is wanted.
        itemView.findViewById<Space>(R.id.top_spacing).visibility =
            if (hasTopMargin) View.VISIBLE else View.GONE
    }

    fun bind(item: CommunityIntelUserAnswer, sign: AstroSign, userPlanet: Planet?) {
        val resources = itemView.resources
        val fromText = itemView.findViewById<TextView>(R.id.text_from_a)
        // Without a planet, the caption names only the sign.
        val from = if (userPlanet == null) {
            resources
                .getString(R.string.ci_from_a_sign_no_planet, sign.nameWithArticle(resources))
        } else {
            resources
                .getString(R.string.ci_from_a_sign, sign.nameWithArticle(resources), userPlanet.name)
        }
        fromText.text = resources.getString(R.string.ci_from_sign_user_answer, from)
        // Unlike curated answers, this text is neither trimmed nor shortened.
        itemView.findViewById<TextView>(R.id.text_answer).text =
            resources.getString(R.string.ci_answers_quote_template, item.answer)
        // A stored photo is loaded from its signed URL with full disk caching. Otherwise the row
        // falls back to the avatar resource from the answer id, as curated rows do.
        defaultPreferences.userProfilePhotoUrlPreference.get().toNullable()?.let {
            Glide.with(itemView)
                .load(it.profilePhotoSignedDownloadLink.signedS3Url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .fitCenter()
                .circleCrop()
                .into(itemView.findViewById(R.id.image_avatar))
        } ?: run {
            itemView.findViewById<ImageView>(R.id.image_avatar)
                .loadCircleImageResource(item.id.value.getAvatar())
        }
    }

    /**
     * Loads a drawable resource with a circular crop and cross-fade. No disk cache strategy is set
     * here, unlike the profile photo load.
     */
    fun ImageView.loadCircleImageResource(imageRes: Int) {
        Glide.with(this)
            .load(imageRes)
            .transition(DrawableTransitionOptions.withCrossFade())
            .fitCenter()
            .circleCrop()
            .into(this)
    }
}
