/*
 * Gives the about screen its text: the app's version as the flavor provider reports it.
 */
package com.belvozo.smack.showcase.about

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import flavor.AppFlavorProvider

class AboutViewModel(appFlavorProvider: AppFlavorProvider) : ViewModel() {
    val aboutText: LiveData<String> = MutableLiveData(appFlavorProvider.getVersion())
}
