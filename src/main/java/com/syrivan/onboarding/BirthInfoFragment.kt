/*
 * Collects a birth date, an optional time and a place on an onboarding screen and posts them as
 * UserBirthInfo. The date and time come from the platform's picker dialogs. The place comes back
 * from LocationPickerFragment through RootViewModel's location result, filtered by request code.
 * Every change calls showBirthInfo to repaint from the fragment's fields. submit checks the
 * required fields, locks the button while the request runs and restores it only if the request
 * fails.
 */
package com.syrivan.onboarding

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.syrivan.R
import com.syrivan.databinding.FragmentBirthInfoBinding
import com.syrivan.defaultApi
import com.syrivan.defaultPreferences
import com.syrivan.defaultSchedulers
import com.syrivan.dialog.RequestCode
import com.syrivan.models.CostarPlace
import com.syrivan.models.UserBirthInfo
import com.syrivan.utils.safeNavigate
import com.syrivan.utils.setVisible
import com.syrivan.utils.toOptional
import com.syrivan.viewarchitecture.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The onboarding's birth info: date, time (optional) and place. Next stores them on the server,
 * keeps the user data it answers (now with birth info set up) and goes back to the main graph,
 * whose start screen routes on.
 */
class BirthInfoFragment : BaseFragment() {

    // Kept on the fragment, so they outlive the view while the location picker is open.
    private var birthDate: LocalDate? = null
    /**
     * A null birthTime means the time is unknown; submit sends noon and marks the time unknown.
     */
    private var birthTime: LocalTime? = null
    private var birthPlace: CostarPlace? = null

    /**
     * Set in onCreateView and cleared in onDestroyView; the methods that read it return early when
     * it is null.
     */
    private var binding: FragmentBirthInfoBinding? = null

    override fun hasBottomNavigation() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBirthInfoBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early without wiring anything if the view binding is gone.
        val binding = binding ?: return
        binding.explanationText.setText(R.string.birth_info_explanation)
        binding.birthDateDisclosureText.setText(R.string.birth_info_disclosure)
        binding.birthdateActionableText.labelText = getString(R.string.recovery_birthdate_label)
        binding.birthdateActionableText.errorText = getString(R.string.input_error_empty)
        // The picker opens on the chosen date, or on 1 January 1990 when none is chosen.
        // DatePickerDialog counts months from zero, so picking March reports month 2, which is
        // stored as month 3; the starting month is passed as monthValue - 1 for the same reason.
        binding.birthdateActionableText.formBodyClickListener = {
            val shown = birthDate ?: LocalDate.of(1990, 1, 1)
            DatePickerDialog(requireContext(), { _, year, month, day ->
                birthDate = LocalDate.of(year, month + 1, day)
                showBirthInfo()
            }, shown.year, shown.monthValue - 1, shown.dayOfMonth).show()
        }
        binding.birthtimeActionableText.labelText = getString(R.string.recovery_birthtime_label)
        // Opens at noon when no time is chosen; false asks for a 12-hour clock rather than a
        // 24-hour one.
        binding.birthtimeActionableText.formBodyClickListener = {
            val shown = birthTime ?: LocalTime.NOON
            TimePickerDialog(requireContext(), { _, hour, minute ->
                birthTime = LocalTime.of(hour, minute)
                showBirthInfo()
            }, shown.hour, shown.minute, false).show()
        }
        binding.birthplaceActionableText.labelText = getString(R.string.recovery_birthplace_label)
        binding.birthplaceActionableText.errorText = getString(R.string.input_error_empty)
        // Passes BIRTH_INFO_PLACE so the observer below can tell that a returned place was meant
        // for this screen.
        binding.birthplaceActionableText.formBodyClickListener = {
            findNavController().safeNavigate(
                BirthInfoFragmentDirections.actionBirthInfoFragmentToLocationPickerFragment(RequestCode.BIRTH_INFO_PLACE)
            )
        }
        binding.fab.setOnClickListener { submit() }
        // Results carrying another request code are ignored. The place is kept in a fragment
        // field, so it survives the view being rebuilt after the picker closes.
        observe(rootActivity.viewModel.locationResultLiveData) { (requestCode, place) ->
            if (requestCode == RequestCode.BIRTH_INFO_PLACE) {
                birthPlace = place
                showBirthInfo()
            }
        }
        // Paints values kept from before the view was rebuilt.
        showBirthInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun showBirthInfo() {
        val binding = binding ?: return
        // For example, 5 March 1990 shows as 03/05/1990 and 14:30 shows as 2:30 PM; an unset field
        // shows null.
        binding.birthdateActionableText.mainText = birthDate?.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        binding.birthtimeActionableText.mainText = birthTime?.format(DateTimeFormatter.ofPattern("h:mm a"))
        binding.birthplaceActionableText.mainText = birthPlace?.name
        // Only clears the error flags; setting them is left to submit.
        if (birthDate != null) binding.birthdateActionableText.inErrorState = false
        if (birthPlace != null) binding.birthplaceActionableText.inErrorState = false
    }

    /** Date and place are needed; an unknown time goes as noon, marked unknown. */
    private fun submit() {
        val binding = binding ?: return
        val date = birthDate
        val place = birthPlace
        // Both flags are set before returning, so every missing field is marked at once.
        binding.birthdateActionableText.inErrorState = date == null
        binding.birthplaceActionableText.inErrorState = place == null
        if (date == null || place == null) return

        // Disabling the button keeps a second request from being posted while one is running; it
        // is re-enabled only on failure.
        binding.progressBar.setVisible(true)
        binding.fab.isEnabled = false
        // For example, 1990-03-05 with no time becomes 1990-03-05T12:00 with birthTimeKnown false.
        // Only the place's name is sent.
        val birthInfo = UserBirthInfo(date.atTime(birthTime ?: LocalTime.NOON), place.name, birthTimeKnown = birthTime != null)
        viewDisposables.add(
            defaultApi.updateBirthInfo(birthInfo)
                .subscribeOn(defaultSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userData ->
                    defaultPreferences.userDataPreference.set(userData.toOptional())
                    // The user data is stored before navigating, so the main graph reads the
                    // updated record.
                    findNavController().safeNavigate(BirthInfoFragmentDirections.actionGlobalMain())
                }, {
                    // On failure, restores the form so the user can retry.
                    binding.progressBar.setVisible(false)
                    binding.fab.isEnabled = true
                    Toast.makeText(requireContext(), R.string.something_wrong_try_again, Toast.LENGTH_SHORT).show()
                })
        )
    }
}
