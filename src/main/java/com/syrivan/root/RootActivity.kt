package com.syrivan.root

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.syrivan.MainDirections
import com.syrivan.R
import com.syrivan.databinding.ActivityRootBinding
import com.syrivan.databinding.ToolbarBinding
import com.syrivan.defaultApi
import com.syrivan.defaultChatCredentialsSource
import com.syrivan.defaultDispatcherSet
import com.syrivan.defaultMoshi
import com.syrivan.defaultPreferences
import com.syrivan.home.HomeFragmentDirections
import com.syrivan.utils.buildViewModelProviderFactory
import com.syrivan.utils.safeNavigate
import com.syrivan.viewarchitecture.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * The one activity: it hosts every screen in the main navigation graph, with the toolbar above
 * and the bottom navigation below, and owns the RootViewModel that the screens share.
 */
@AndroidEntryPoint(BaseActivity::class)
class RootActivity : Hilt_RootActivity() {

    lateinit var binding: ActivityRootBinding
    lateinit var toolbarBinding: ToolbarBinding
    lateinit var viewModel: RootViewModel

    /** A tapped notification's directions, kept while home is not yet on the back stack. */
    private var directionsFromHome: NavDirections? = null

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            buildViewModelProviderFactory { RootViewModel(defaultPreferences, defaultMoshi) }
        )[RootViewModel::class.java]

        binding = ActivityRootBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbarBinding = ToolbarBinding.bind(findViewById<View>(R.id.toolbar_container)!!)
        setSupportActionBar(toolbarBinding.toolbarDefault)
        toolbarBinding.toolbarDefault.setNavigationOnClickListener { viewModel.navigateUp() }
        // A tapped notification opens friends or the sender's profile, from home.
        viewModel.showFriendsLiveData.observe(this) {
            navigateFromHome(HomeFragmentDirections.actionHomeFragmentToFriendsFragment())
        }
        // A tapped Loverscope invitation opens its sheet, to accept or decline it, from home.
        viewModel.showLoverscopeInvitation.observe(this) {
            navigateFromHome(
                HomeFragmentDirections.actionHomeFragmentToLoverscopeInviteModalFragment(
                    it.partnerDisplayName ?: it.partnerUsername, it.partnerPhotoUrl, false,
                    it.partnerSigns, it.subscriptionId, it.partnerUserId
                )
            )
        }
        viewModel.showUserProfile.observe(this) { navigateFromHome(
                HomeFragmentDirections.actionHomeFragmentToProfileFragment(
                    displayName = it.displayName, entityId = it.entityId, userName = it.username, userId = it.userId
                )
            ) }

        viewModel.navigateUpLiveData.observe(this) { navController.navigateUp() }
        setupBottomNavigationTabs()

        if (savedInstanceState == null) {
            if (viewModel.showOnboarding()) {
                navController.safeNavigate(MainDirections.actionGlobalOnboarding())
            }
            viewModel.sendNotificationInfo(intent.getStringExtra(EXTRA_NOTIFICATION_INFO))
            updateChatCredentials()
        }
    }

    /**
     * Joins the bottom navigation to the graph: each tab's menu item has the id of its top-level
     * destination, which a tap opens above home (the Home tab goes back to the home on the back stack); every
     * tap, a repeated one too, is handed to the view model. The tab of the screen shown is the checked one.
     * Reaching home runs a notification's directions kept until then.
     */
    private fun setupBottomNavigationTabs() {
        binding.bottomNav.setOnItemSelectedListener(::onTabSelected)
        binding.bottomNav.setOnItemReselectedListener { onTabSelected(it) }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.bottomNav.menu.findItem(destination.id)?.isChecked = true
            if (destination.id == R.id.homeFragment) directionsFromHome?.let { directionsFromHome = null; navController.safeNavigate(it) }
        }
    }

    private fun onTabSelected(item: MenuItem): Boolean {
        TAB_TYPES[item.itemId]?.let(viewModel::tabClicked)
        val backToHome = item.itemId == R.id.homeFragment && navController.popBackStack(R.id.homeFragment, false)
        if (!backToHome && navController.currentDestination?.id != item.itemId) {
            navController.navigate(item.itemId, null, navOptions {
                launchSingleTop = true
                popUpTo(R.id.homeFragment)
            })
        }
        return true
    }

    /**
     * Goes back to home from whichever screen is shown (the screens above it leave the back stack)
     * and opens a tapped notification's screen from there; before home is reached, once home is shown.
     */
    private fun navigateFromHome(directions: NavDirections) {
        navController.popBackStack(R.id.homeFragment, false)
        if (navController.currentDestination?.id == R.id.homeFragment) navController.safeNavigate(directions)
        else directionsFromHome = directions
    }

    /**
     * Fetches the signed-in user's chat credentials from the server into their store, so that the
     * chat screens reach the chat service. Without a signed-in user, or when the server fails, the
     * stored credentials stay.
     */
    private fun updateChatCredentials() {
        if (defaultPreferences.currentUserId.toNullable() == null) return
        lifecycleScope.launch(defaultDispatcherSet.IO) {
            val response = try {
                defaultApi.getOrCreateUserChatTokensCoroutine()
            } catch (e: IOException) {
                return@launch
            }
            response.body()?.takeIf { response.isSuccessful }?.let { defaultChatCredentialsSource.updateCredential(it) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.sendNotificationInfo(intent.getStringExtra(EXTRA_NOTIFICATION_INFO))
    }

    /** Shows the toolbar that [config] names, under the app's name until the screen sets its own; null hides the toolbar. */
    fun showToolbar(config: ToolbarConfig?) {
        toolbarBinding.toolbarDefault.title = title
        binding.appBarLayout.isVisible = config != null && config != ToolbarConfig.HIDDEN
        toolbarBinding.toolbarCommunityIntelSign.isVisible = config == ToolbarConfig.COMMUNITY_INTEL_SIGN
        toolbarBinding.toolbarDefault.isVisible = config == ToolbarConfig.DEFAULT || config == ToolbarConfig.BACK_WITH_TITLE
        setSupportActionBar(
            if (config == ToolbarConfig.COMMUNITY_INTEL_SIGN) toolbarBinding.toolbarCommunityIntelSign
            else toolbarBinding.toolbarDefault
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(config == ToolbarConfig.BACK_WITH_TITLE)
        toolbarBinding.toolbarCommunityIntelSign.setNavigationOnClickListener { viewModel.navigateUp() }
        toolbarBinding.toolbarDefault.setNavigationOnClickListener { viewModel.navigateUp() }
    }

    fun setTitleVisible(visible: Boolean) {
        supportActionBar?.setDisplayShowTitleEnabled(visible)
    }

    fun setSearchBarButtonVisible(visible: Boolean) {
        toolbarBinding.buttonSearch.isVisible = visible
    }

    fun setSearchButtonOnClickListener(listener: View.OnClickListener?) {
        toolbarBinding.buttonSearch.setOnClickListener(listener)
    }

    /** Replaces the toolbar's up arrow with a close button. */
    fun showCloseButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel)
    }

    fun setupBottomNavigation(show: Boolean) {
        binding.bottomNav.isVisible = show
        binding.dividerBottomNav.isVisible = show
    }

    companion object {
        /** The extra of a launch intent that carries a notification's payload as JSON. */
        const val EXTRA_NOTIFICATION_INFO = "notification_info"

        /** The tab that each bottom navigation item is. */
        private val TAB_TYPES = mapOf(
            R.id.homeFragment to TabType.HOME,
            R.id.friendsFragment to TabType.FRIENDS,
            R.id.conversationsFragment to TabType.MESSAGES
        )
    }
}
