/*
 * Shows the page for one astrological sign, which comes in as a navigation argument. onCreateView
 * fills the fixed parts from the sign and from remote config strings. onActivityCreated then
 * builds a CISignViewModel for the same sign and subscribes to its live data. Those subscriptions
 * switch between the loading and content views, fill in the friends line and up to three question
 * rows, and turn one-off events into navigation or a dialog. The args delegate is read in both
 * methods, so they always work on the same sign.
 */
package com.syrivan.communityintel

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syrivan.R
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.defaultApi
import com.syrivan.defaultConfig
import com.syrivan.defaultSchedulers
import com.syrivan.dialog.showCommunityIntelSignDialog
import com.syrivan.models.EntityId
import com.syrivan.models.generateCopy
import com.syrivan.models.getLatestDates
import com.syrivan.models.getTraits
import com.syrivan.models.nameWithArticle
import com.syrivan.profile.ProfilePage
import com.syrivan.root.ToolbarConfig
import com.syrivan.utils.buildViewModelProviderFactory
import com.syrivan.utils.getHorizontalSquiggle
import com.syrivan.utils.safeNavigate
import com.syrivan.utils.setVisible
import com.syrivan.utils.underlined
import com.syrivan.viewarchitecture.BaseFragment

class CISignFragment : BaseFragment() {
    /**
     * Parsed lazily from the fragment's arguments through CISignFragmentArgs.fromBundle on first
     * access, so a missing or null sign throws at that point.
     */
    private val args: CISignFragmentArgs by navArgs()

    override val toolbarConfig = ToolbarConfig.COMMUNITY_INTEL_SIGN

    /**
     * The sign's name is instead written straight into the activity toolbar's title view in
     * onActivityCreated.
     */
    override fun hasTitle(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_ci_sign, container, false)
        val sign = args.sign
        val config = defaultConfig
        val resources = v.resources

        v.findViewById<TextView>(R.id.text_sign_dates).text = sign.getLatestDates(resources)

        // Each of the four parts is a config label joined directly to its value with no separator,
        // so any spacing or punctuation must come from the config string itself.
        v.findViewById<TextView>(R.id.text_sign_info).text = resources.getString(
            R.string.sign_page_header_format,
            config.getString(RemoteConfigKey.sign_page_element) + sign.element.name,
            config.getString(RemoteConfigKey.sign_page_symbol) + resources.getString(sign.symbolRes),
            config.getString(RemoteConfigKey.sign_page_modality) + sign.modality.name,
            config.getString(RemoteConfigKey.sign_page_ruling_planet) + sign.rulingPlanet.name
        )

        v.findViewById<TextView>(R.id.text_sign_traits_title).text =
            config.getStringFormat(RemoteConfigKey.sign_page_traits_header_android, sign.name)
        v.findViewById<TextView>(R.id.text_sign_traits_body).text = sign.getTraits(config)
        v.findViewById<TextView>(R.id.text_as_a).text = config.getStringFormat(
            RemoteConfigKey.sign_page_answers_section_title_android, sign.nameWithArticle(resources)
        )
        v.findViewById<ImageView>(R.id.image_constellation).setImageResource(sign.constellationRes)
        // The squiggle image depends on the sign's ordinal, so reordering the signs changes which
        // image each page shows.
        v.findViewById<ImageView>(R.id.image_squiggle).setImageResource(getHorizontalSquiggle(sign.ordinal))

        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The factory lambda runs only when no CISignViewModel exists yet for this fragment, so
        // the api, schedulers and sign are captured once and the same instance is reused across
        // configuration changes.
        val viewModel = ViewModelProviders.of(this,
                buildViewModelProviderFactory { CISignViewModel(defaultApi, defaultSchedulers, args.sign) }
        ).get(CISignViewModel::class.java)

        // The toolbar belongs to the activity's layout rather than this fragment's view, so it
        // must already be present there when this runs.
        val toolbar: Toolbar = rootActivity.findViewById(R.id.toolbar_community_intel_sign)
        toolbar.findViewById<TextView>(R.id.toolbar_ci_title).text = args.sign.name

        val moreQuestions = defaultConfig.getString(RemoteConfigKey.sign_page_submit_question_button)
        // The underlined text carries a click handler that calls askAQuestionClicked; setting
        // LinkMovementMethod on the next statement is what lets taps on that span reach it.
        requireView().findViewById<TextView>(R.id.text_add_a_question).text =
                underlined(moreQuestions) { viewModel.askAQuestionClicked() }
        requireView().findViewById<TextView>(R.id.text_add_a_question).movementMethod =
                LinkMovementMethod.getInstance()


        // Looked up once; list index n matches question n in the state, and the observer below
        // indexes into it.
        val questionAnswerViews = requireView().run {
            listOf(
                Triple(
                    findViewById<LinearLayout>(R.id.container_0),
                    findViewById<TextView>(R.id.question_0),
                    findViewById<TextView>(R.id.answer_0)
                ),
                Triple(
                    findViewById<LinearLayout>(R.id.container_1),
                    findViewById<TextView>(R.id.question_1),
                    findViewById<TextView>(R.id.answer_1)
                ),
                Triple(
                    findViewById<LinearLayout>(R.id.container_2),
                    findViewById<TextView>(R.id.question_2),
                    findViewById<TextView>(R.id.answer_2)
                )
            )
        }

        // Loading and content are mutually exclusive: the spinner shows only while loading, and
        // the bottom bar and content show only when it is not.
        observe(viewModel.loadingLiveData) { loading ->
            requireView().findViewById<View>(R.id.loading).setVisible(loading)
            requireView().findViewById<View>(R.id.layout_bottom).setVisible(!loading)
            requireView().findViewById<View>(R.id.content).setVisible(!loading)
        }

        // The view can be gone when a late update arrives, so the update is dropped rather than
        // calling requireView, which would throw.
        observe(viewModel.signPageLiveData) { communityIntelState ->
            val v = view ?: return@observe
             // With friends, generateCopy builds text that routes taps to friendClicked; with
             // none, the sign name goes into the no-friends format string instead.
             v.findViewById<TextView>(R.id.text_friends).text =
                     if (communityIntelState.friends.isNotEmpty()) {
                         communityIntelState.friends.generateCopy(
                             v.resources,
                             defaultConfig.getString(RemoteConfigKey.community_intel_social_context_some_friends_android),
                             args.sign,
                             viewModel::friendClicked
                         )
                     } else {
                         defaultConfig.getStringFormat(
                                 RemoteConfigKey.community_intel_social_context_no_friends_android,
                                 args.sign.name
                             )
                     }

            // A movement method is set only in the branch whose text can hold clickable friend
            // links.
            if (communityIntelState.friends.isNotEmpty()) {
                v.findViewById<TextView>(R.id.text_friends).movementMethod =
                        LinkMovementMethod.getInstance()
            }

            // The layout only has three question slots
            val questions = communityIntelState.questions
            // take(3) keeps index within the three slots, so with five questions only the first
            // three are shown and the rest are ignored.
            questions.take(3).forEachIndexed { index, item ->
                val questionAnswer = questionAnswerViews[index]
                questionAnswer.first.setVisible(true)
                questionAnswer.second.text = item.question
                questionAnswer.third.text = item.answer
                // The listener captures this item, so a tap reports the exact question shown in
                // that row.
                questionAnswer.first.setOnClickListener { viewModel.questionClicked(item) }
            }

        }

        // Passes the sign, the question text and id, and a true flag to the question page.
        observe(viewModel.navigateQuestionPageLiveData) { question ->
            findNavController().safeNavigate(
                CISignFragmentDirections.actionCiSignFragmentToCiQuestionFragment(
                    args.sign,
                    question.question,
                    question.questionId,
                    true
                )
            )
        }

        // The event's value is unused; each emission opens the sign dialog for this sign.
        observe(viewModel.navigateQuestionComposeLiveData) {
            showCommunityIntelSignDialog(this, args.sign)
        }

        // A friend without an entity id still opens a profile, with EntityId.noId in its place.
        observe(viewModel.showFriendProfileLiveData) { (userId, entityId, userName, displayName) ->
            findNavController().safeNavigate(
                CISignFragmentDirections.actionCiSignFragmentToProfileFragment(
                    displayName,
                    entityId ?: EntityId.noId,
                    ProfilePage.Compatibility,
                    userName,
                    userId
                )
            )
        }
    }
}
