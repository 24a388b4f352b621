/*
 * Shows the lock's sensor values on the measurement screen. The read toggle arms a read in the
 * view model, which reads uid, pressure, temperature, humidity and count once a lock is in the
 * field; the values and the toggle follow the view model's state and loading streams, collected
 * with the view's lifecycle owner. The binding is non-null only between onCreateView and
 * onDestroyView.
 */
package com.belvozo.smack.showcase.commandtest.measurement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.commandtest.CheckedChangeListener;
import app.measurement.HiltMeasurementFragment;
import app.measurement.MeasurementViewStateHandler;
import app.measurement.ReadActionHandler;

import com.belvozo.smack.showcase.dev.databinding.MeasurementFragmentBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import lifecycle.LifecycleCollector;

public final class MeasurementFragment extends HiltMeasurementFragment {
	public static final int DEFAULT_VALUE = 0;
	public MeasurementFragmentBinding binding;
	public final Lazy viewModelLazy;

	public MeasurementFragment() {
		viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
				Reflection.getOrCreateKotlinClass(MeasurementViewModel.class),
				this::getViewModelStore, this::getDefaultViewModelCreationExtras, this::getDefaultViewModelProviderFactory);
	}

	public final MeasurementViewModel getViewModel() {
		return (MeasurementViewModel) viewModelLazy.getValue();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = MeasurementFragmentBinding.inflate(inflater, container, false);
		binding.readToggle.setOnCheckedChangeListener(new CheckedChangeListener(this));
		LifecycleCollector.collect(getViewModel().getState(), getViewLifecycleOwner(),
				new MeasurementViewStateHandler(this));
		LifecycleCollector.collect(getViewModel().getLoading(), getViewLifecycleOwner(),
				new ReadActionHandler(this));
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.binding = null;
	}
}
