package com.syrivan.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.utils.filterSuccess
import com.syrivan.viewarchitecture.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * Finds users by username on the server and lists them with UsernameSearchAdapter; tapping add
 * sends a friend request to that user.
 */
class UsernameSearchFragment : BaseFragment() {
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_username_search, container, false)
        val adapter = UsernameSearchAdapter { user ->
            defaultApi.addFriend(user.userId).filterSuccess().toSingle().subscribeOn(defaultSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    Toast.makeText(requireContext(), R.string.username_search_request_failed, Toast.LENGTH_SHORT).show()
                })
                .addTo(disposables)
        }
        view.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        view.findViewById<EditText>(R.id.edit_username_search).setOnEditorActionListener { input, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            defaultApi.searchUser(input.text.toString().trim())
                .filterSuccess()
                .subscribeOn(defaultSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { adapter.listItems = it }
                .addTo(disposables)
            true
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
