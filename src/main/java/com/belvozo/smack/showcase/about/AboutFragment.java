/*
 * The about screen: the app's version text and three buttons, for the software licence agreement
 * dialog, the open source libraries list and the vendor's web page. The version text comes from
 * AboutViewModel and is written into the binding by UiUpdater. The binding is non-null only between
 * onCreateView and onDestroyView.
 */
package com.belvozo.smack.showcase.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.about.AboutClickListener;
import app.about.HiltFragment;
import app.nav.UiUpdater;

import com.belvozo.smack.showcase.dev.databinding.AboutFragmentBinding;

public final class AboutFragment extends HiltFragment {
    public static final int ABOUT_INDEX = 0;
    public AboutFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AboutFragmentBinding.inflate(inflater, container, false);
        binding.licenseButton.setOnClickListener(new AboutClickListener(this, 0));
        binding.librariesButton.setOnClickListener(new AboutClickListener(this, 1));
        binding.websiteButton.setOnClickListener(new AboutClickListener(this, 2));
        AboutViewModel viewModel = new ViewModelProvider(this).get(AboutViewModel.class);
        viewModel.getAboutText().observe(getViewLifecycleOwner(), new UiUpdater(this));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
}
