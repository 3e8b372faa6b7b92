/*
 * Shows a community-intel question for one sign, with a list of answers, a button to write a note
 * and a menu item that leads to the sign page. onCreateView builds the views, and
 * onActivityCreated creates the view model from the navigation args, attaches the adapter,
 * requests the page and subscribes to the view model's streams. Clicks go to the view model, which
 * answers through those streams to drive visibility, navigation and the note dialog. When the
 * dialog returns, onActivityResult shows a snackbar and reloads unless the result was cancelled.
 */
package com.syrivan.communityintel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.configuration.RemoteConfigKey
import com.syrivan.defaultApi
import com.syrivan.defaultConfig
import com.syrivan.defaultSchedulers
import com.syrivan.dialog.RequestCode
import com.syrivan.dialog.showCommunityIntelQuestionDialog
import com.syrivan.dialog.showSnackbarAnchored
import com.syrivan.models.EntityId
import com.syrivan.profile.ProfilePage
import com.syrivan.utils.buildViewModelProviderFactory
import com.syrivan.utils.safeNavigate
import com.syrivan.utils.setVisible
import com.syrivan.viewarchitecture.BaseFragment

class CIQuestionFragment : BaseFragment() {

    /**
     * Assigned only in onActivityCreated, but the button and menu listeners read it when clicked,
     * so they depend on that step having already run.
     */
    private lateinit var viewModel: CIQuestionViewModel
    private val args: CIQuestionFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_ci_question, container, false)
        view
            .findViewById<RecyclerView>(R.id.list)
            .layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<Button>(R.id.button_write_a_note).apply {
            // The button and instruction texts come from remote config rather than string
            // resources.
            text = defaultConfig.getString(RemoteConfigKey.community_intel_showcase_answers_prompt_cta)
            setOnClickListener { viewModel.writeANoteClicked() }
        }
        view.findViewById<TextView>(R.id.text_submit_instructions).apply {
            text = defaultConfig.getStringFormat(
                RemoteConfigKey.community_intel_showcase_answers_prompt_format_android,
                resources.getString(args.sign.pluralRes)
            )
        }

        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The title fills the more_sign_menu_item string with args.sign, and returning true marks
        // the click as handled.
        inflater.inflate(R.menu.sign_menu, menu)
        menu.findItem(R.id.more_sign)
            .setTitle(resources.getString(R.string.more_sign_menu_item, args.sign))
            .setOnMenuItemClickListener {
                viewModel.signClicked(args.sign)
                true
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory lambda runs only when no view model exists yet for this fragment; otherwise
        // the retained instance is returned with its existing state.
        viewModel = ViewModelProviders.of(
            this,
            buildViewModelProviderFactory {
                CIQuestionViewModel(defaultApi, defaultSchedulers, args.context)
            }
        ).get(CIQuestionViewModel::class.java)
        // The title text is hidden, yet it is still set to the sign's name.
        rootActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        rootActivity.supportActionBar?.setTitle(args.sign.name)

        // Friend clicks in the list are forwarded to the view model, which answers through
        // showFriendProfileLiveData.
        val adapter = CIAdapter(args.sign, viewModel::friendClicked)
        view!!.findViewById<RecyclerView>(R.id.list).adapter = adapter

        viewModel.reloadQuestionPage()

        // While loading, only the progress indicator is shown
        observe(viewModel.loadingLiveData) { loading ->
            view!!.findViewById<View>(R.id.loading).visibility = if (loading) View.VISIBLE else View.GONE
            view!!.findViewById<View>(R.id.layout_bottom).visibility = if (loading) View.GONE else View.VISIBLE
            view!!.findViewById<View>(R.id.list).visibility = if (loading) View.GONE else View.VISIBLE
        }

        observe(viewModel.showFriendProfileLiveData) { user ->
            val (userId, entityId, userName, displayName) = user
            // A null entityId falls back to EntityId.noId, and the profile opens on its
            // Compatibility page.
            findNavController().safeNavigate(CIQuestionFragmentDirections.actionCiQuestionFragmentToProfileFragment(displayName, entityId ?: EntityId.noId, ProfilePage.Compatibility, userName, userId))
        }

        observe(viewModel.navigateToSignLiveData) {
            // When arriving from the sign page, this pops back to that destination and keeps it,
            // rather than stacking a second copy.
            if (args.fromSignPage) findNavController().popBackStack(R.id.ciSignFragment, false)
            else findNavController().safeNavigate(CIQuestionFragmentDirections.actionCiQuestionFragmentToCiSignFragment(args.sign))
        }

        observe(viewModel.showWriteANoteLiveData) {
            // The dialog is opened with RequestCode.CI_QUESTION so that its result reaches
            // onActivityResult below.
            showCommunityIntelQuestionDialog(this, args.question, args.sign, args.context, RequestCode.CI_QUESTION)
        }

        observe(viewModel.questionPageLiveData) { page ->
            view?.findViewById<TextView>(R.id.text_submit_instructions)?.setVisible(page.userAnswers.isEmpty())
            adapter.newInfo(page)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_CANCELED counts as success, so the success snackbar is
        // anchored above the write-a-note button and the page is reloaded.
        if (requestCode == RequestCode.CI_QUESTION.code && resultCode != Activity.RESULT_CANCELED) {
            view?.let { showSnackbarAnchored(it, defaultConfig.getString(RemoteConfigKey.community_intel_showcase_answers_submit_success), it.findViewById<Button>(R.id.button_write_a_note)) }
            viewModel.reloadQuestionPage()
        } else if (requestCode == RequestCode.CI_QUESTION.code && resultCode == Activity.RESULT_CANCELED) {
            view?.let { showSnackbarAnchored(it, defaultConfig.getString(RemoteConfigKey.community_intel_showcase_answers_submit_error), it.findViewById<Button>(R.id.button_write_a_note)) }
        } else super.onActivityResult(requestCode, resultCode, data)
    }
}
