/*
 * The app's Application class, annotated so Hilt sets up dependency injection app-wide.
 */
package com.peltefen.rvts.app

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App()
