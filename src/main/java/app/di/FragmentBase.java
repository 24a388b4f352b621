package app.di;

import components.ComponentMarker;

import factories.EntryGroup;

public abstract class FragmentBase implements EntryGroup.Entry, ComponentMarker {

}
