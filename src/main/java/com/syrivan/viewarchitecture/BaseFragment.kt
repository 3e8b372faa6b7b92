package com.syrivan.viewarchitecture

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.syrivan.root.RootActivity
import com.syrivan.root.ToolbarConfig
import com.syrivan.utils.buildViewModelProviderFactory
import com.syrivan.utils.setNavBarColor
import com.syrivan.utils.setStatusBarColor
import io.reactivex.disposables.CompositeDisposable

/** Base class for all Fragments. */
@Suppress("SpellCheckingInspection")
abstract class BaseFragment : Fragment() {

  /**
   * Cleared in onDestroyView, so subscriptions added here last only as long as the current view.
   * clear() rather than dispose() keeps it usable when the view is recreated.
   */
  val viewDisposables = CompositeDisposable()

  /**
   * Creates a ViewModel of the given type using a ViewModelProvider.Factory built from [factory].
   */
  inline fun <reified ViewModelClass : ViewModel> createViewModel(
      noinline factory: () -> ViewModelClass
  ): ViewModelClass {
    val providerFactory = buildViewModelProviderFactory(factory)
    return ViewModelProviders.of(this, providerFactory).get(ViewModelClass::class.java)
  }

  /**
   * Observes [liveData] with the view lifecycle owner, forwarding only non-null values to
   * [observer].
   */
  fun <R> observe(liveData: LiveData<R>, observer: (R) -> Unit) {
    // Uses viewLifecycleOwner, so this must be called once the view exists. Null emissions are
    // dropped, never passed to observer.
    liveData.observe(viewLifecycleOwner) { it?.run(observer) }
  }

  inline fun <reified T : Fragment> onChildFragment(action: (T) -> Unit) {
    // Searches fragmentManager, which holds this fragment and its siblings. Only the first
    // fragment of type T gets the action. Nothing happens when detached or when there is no match.
    fragmentManager?.fragments?.filterIsInstance(T::class.java)?.firstOrNull()?.let(action)
  }

  open val toolbarConfig: ToolbarConfig get() = ToolbarConfig.DEFAULT

  fun forceStatusBarColorRefresh() {
    // Does nothing until the view exists.
    view?.let { v -> setStatusBarColor(v, requireActivity(), hasDarkStatusBar(), false, hasTransparentStatusBar()) }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    rootActivity.showToolbar(toolbarConfig)

    forceStatusBarColorRefresh()
    requireActivity().setNavBarColor(darkNavBar = hasDarkNavBar())

    rootActivity.setTitleVisible(hasTitle())
    customTitle?.let { title -> rootActivity.supportActionBar?.title = title }

    rootActivity.setSearchBarButtonVisible(hasSearchBarButton())
    rootActivity.setSearchButtonOnClickListener(searchButtonOnClick())

    // Resize shrinks the window for the keyboard. Pan shifts the content instead.
    rootActivity.window.setSoftInputMode(when {
      usesAdjustResize() -> WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
      else -> WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    })

    // Load the loading animation into the fragment's loading view, if it has one
    view?.findViewById<View>(com.syrivan.R.id.loading)?.also { view ->
      if (view is ImageView) {
        Glide.with(this)
          .load(com.syrivan.R.raw.loading)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .override(resources.displayMetrics.density.times(165).toInt(), resources.displayMetrics.density.times(164).toInt())
          .fitCenter()
          .into(view)
      }
    }

    if (showCloseButton()) {
      rootActivity.showCloseButton()
    }

    rootActivity.setupBottomNavigation(hasBottomNavigation())
  }

  /**
   * When entering with the vertical slide animation, raises the view's translationZ so it is drawn
   * in front of the other fragment. Only done if the view is not null.
   */
  override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
    if (nextAnim == com.syrivan.R.anim.nav_vertical_slide_enter) {
      // Raising translationZ draws the entering view above the one leaving.
      this.view?.translationZ = 1f
    }
    return super.onCreateAnimation(transit, enter, nextAnim)
  }

  /** Clears all view-bound disposables from viewDisposables. */
  override fun onDestroyView() {
    super.onDestroyView()
    // clear() disposes current subscriptions but lets new ones be added for the next view.
    viewDisposables.clear()
  }

  /**
   * Throws if the host activity is not a RootActivity or the fragment is detached.
   */
  val rootActivity: RootActivity get() = activity as RootActivity

  open val customTitle: CharSequence? get() = null

  open fun hasBottomNavigation() = true

  open fun hasTitle() = true

  open fun searchButtonOnClick(): View.OnClickListener? = null

  open fun hasSearchBarButton() = false

  open fun showCloseButton() = false

  open fun usesAdjustResize() = false

  open fun hasDarkStatusBar() = false
  open fun hasTransparentStatusBar() = false
  open fun hasDarkNavBar() = false
}
