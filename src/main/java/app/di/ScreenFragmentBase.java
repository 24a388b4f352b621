package app.di;

import app.locklist.LockListInjector;

import cards.CardInjector;

import components.ComponentMarker;

import factories.ViewModelFactories;

import forms.FormInjector;

import app.lockaction.LockActionInjector;

import logs.LogsInjector;

import app.measurement.MeasurementInjector;

import pages.PageInjector;

import screens.ScreenInjector;

import steps.StepInjector;

import username.NameInjector;

public abstract class ScreenFragmentBase implements ScreenInjector, PageInjector,
        MeasurementInjector, LogsInjector, LockActionInjector, StepInjector,
        FormInjector, LockListInjector, CardInjector, NameInjector,
        ViewModelFactories.FragmentEntryPoint, ComponentMarker {

}
