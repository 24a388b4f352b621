package com.belvozo.smack.showcase

import app.di.HiltApplication

/** The app's Application: HiltApplication builds the DI component on start. */
class SmackShowcaseApplication : HiltApplication()
