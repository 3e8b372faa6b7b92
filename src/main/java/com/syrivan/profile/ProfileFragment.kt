package com.syrivan.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.models.EntityId
import com.syrivan.models.UserId
import com.syrivan.profile.compatibility.CompatibilityAdapter
import com.syrivan.profile.compatibility.CompatibilityArguments
import com.syrivan.profile.compatibility.CompatibilityViewModel
import com.syrivan.utils.buildViewModelProviderFactory
import com.syrivan.utils.getDisplayableName
import com.syrivan.viewarchitecture.BaseFragment

/**
 * A person's profile: their name and the compatibility page (CompatibilityViewModel,
 * CompatibilityAdapter). Its callers name it in several argument forms (ProfileFragmentArgs).
 */
class ProfileFragment : BaseFragment() {
    private val args: ProfileFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        view.findViewById<TextView>(R.id.text_profile_name).text =
            getDisplayableName(args.displayName, args.userName.orEmpty())
        val arguments = CompatibilityArguments(
            args.entityId ?: EntityId.noId, args.userId ?: UserId.emptyId, args.displayName, args.userName, args.manuallyAdded
        )
        val viewModel = ViewModelProvider(
            this, buildViewModelProviderFactory { CompatibilityViewModel(defaultApi, defaultSchedulers, arguments) }
        )[CompatibilityViewModel::class.java]
        val list = view.findViewById<RecyclerView>(R.id.list)
        val adapter = CompatibilityAdapter(viewModel) { index -> list.smoothScrollToPosition(index) }
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        viewModel.listItemsLiveData.observe(viewLifecycleOwner) { adapter.listItems = it }
        return view
    }
}
