/*
 * Creates the view model for the library list, passing it the app context, the license service and
 * the label holder given at construction.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lib.Intrinsics;

import licenses.LibraryList;
import licenses.LicenseService;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Context appContext;
    public final LicenseService service;
    public final LibraryList.LabelHolder listener;

    public ViewModelFactory(Context appContext, LicenseService service, LibraryList.LabelHolder listener) {
        this.appContext = appContext;
        this.service = service;
        this.listener = listener;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Returns a new LibraryListViewModel for every request; modelClass is only checked for
        // null and plays no part in choosing what is built.
        return (T) new LibraryListViewModel(appContext, service, listener);
    }
}
