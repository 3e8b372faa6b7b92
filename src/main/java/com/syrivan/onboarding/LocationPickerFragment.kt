/*
 * Builds its search field and result list in code. Each text change goes into a subject, and the
 * latest query drives one autocomplete request at a time. Results replace the adapter's items. A
 * tap writes the caller's request code and the chosen place into RootViewModel's location result
 * and pops back. The asking screen must observe that result and filter it by its own code.
 */
package com.syrivan.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrivan.R
import com.syrivan.defaultApi
import com.syrivan.defaultSchedulers
import com.syrivan.utils.filterSuccess
import com.syrivan.viewarchitecture.BaseFragment
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.net.URLEncoder

/**
 * Searches places as the user types (the server's autocomplete) and hands the tapped one back to
 * the screen that asked, through RootViewModel's location result, with that screen's request code.
 */
class LocationPickerFragment : BaseFragment() {

    private val args by navArgs<LocationPickerFragmentArgs>()

    /**
     * A PublishSubject keeps no last value, so only text changes after onViewCreated subscribes
     * are searched.
     */
    private val queries = PublishSubject.create<String>()

    /**
     * Created with the fragment rather than the view, so the same adapter serves each rebuilt
     * list.
     */
    private val adapter = LocationAdapter { place ->
        rootActivity.viewModel.locationResultLiveData.value = args.requestCode to place
        findNavController().popBackStack()
    }

    override fun hasBottomNavigation() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val search = EditText(context).apply {
            hint = getString(R.string.location_search_hint)
            // Every edit, deletions included, sends the field's full current text.
            doAfterTextChanged { queries.onNext(it.toString()) }
        }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LocationPickerFragment.adapter
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A newer query replaces the one still running; a blank one clears the list.
        viewDisposables.add(
            queries.switchMapMaybe { query ->
                if (query.isBlank()) {
                    // A blank query empties the list without making a request.
                    Maybe.just(emptyList())
                } else {
                    // The query is trimmed, then URL-encoded. URLEncoder turns spaces into "+",
                    // which is replaced with "%20", so "New York" is sent as "New%20York". A
                    // literal plus is already encoded as %2B and is not affected.
                    defaultApi.autoCompleteLocation(URLEncoder.encode(query.trim(), "UTF-8").replace("+", "%20"))
                        .filterSuccess()
                        .map { it.items }
                        .subscribeOn(defaultSchedulers.io)
                }
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { places -> adapter.listItems = places }
        )
    }
}
