package com.syrivan.viewarchitecture

import androidx.appcompat.app.AppCompatActivity

/** Base class for the app's activities. */
abstract class BaseActivity : AppCompatActivity()
