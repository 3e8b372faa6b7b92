package com.syrivan.messages

import com.syrivan.viewarchitecture.BaseFragment

/**
 * Base of the screens whose whole view is a Compose screen. Its Hilt subclasses' view models get a
 * SavedStateHandle that holds the fragment's arguments.
 */
abstract class BaseComposeFragment : BaseFragment()
