/*
 * Holds the measurement screen's root scroll view, five text views for uid, pressure, temperature,
 * humidity and the other value, and the read toggle. MeasurementFragment calls inflate in
 * onCreateView and keeps the result until onDestroyView. inflate hands the unattached root to
 * bind, which looks up the six children in turn and throws, naming the first one missing.
 */
package com.belvozo.smack.showcase.dev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvozo.smack.showcase.dev.R;

/** View binding of measurement_fragment.xml, written by hand with the views the code binds. */
public final class MeasurementFragmentBinding implements ViewBinding {
    @NonNull private final ScrollView rootView;
    @NonNull public final TextView uidView;
    @NonNull public final TextView pressureView;
    @NonNull public final TextView temperatureView;
    @NonNull public final TextView humidityView;
    @NonNull public final TextView otherView;
    @NonNull public final ToggleButton readToggle;

    private MeasurementFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView uidView,
            @NonNull TextView pressureView, @NonNull TextView temperatureView, @NonNull TextView humidityView,
            @NonNull TextView otherView, @NonNull ToggleButton readToggle) {
        this.rootView = rootView;
        this.uidView = uidView;
        this.pressureView = pressureView;
        this.temperatureView = temperatureView;
        this.humidityView = humidityView;
        this.otherView = otherView;
        this.readToggle = readToggle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static MeasurementFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A true attachToParent requires a non-null parent because addView is called on it;
        // otherwise parent only supplies layout parameters for the inflated root.
        View root = inflater.inflate(R.layout.measurement_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeasurementFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The views are looked up in field order, and id holds the id of the lookup in progress.
        // With uid, pressure and temperature present but measurement_humidity absent, the block
        // breaks with id set to measurement_humidity, and otherView and readToggle are never
        // searched for.
        missingId: {
            id = R.id.measurement_uid;
            TextView uidView = ViewBindings.findChildViewById(rootView, id);
            if (uidView == null) break missingId;
            id = R.id.measurement_pressure;
            TextView pressureView = ViewBindings.findChildViewById(rootView, id);
            if (pressureView == null) break missingId;
            id = R.id.measurement_temperature;
            TextView temperatureView = ViewBindings.findChildViewById(rootView, id);
            if (temperatureView == null) break missingId;
            id = R.id.measurement_humidity;
            TextView humidityView = ViewBindings.findChildViewById(rootView, id);
            if (humidityView == null) break missingId;
            id = R.id.measurement_other;
            TextView otherView = ViewBindings.findChildViewById(rootView, id);
            if (otherView == null) break missingId;
            id = R.id.measurement_read_button;
            // If the view under measurement_read_button is of another type, this assignment throws
            // ClassCastException instead of taking the missing-id path.
            ToggleButton readToggle = ViewBindings.findChildViewById(rootView, id);
            if (readToggle == null) break missingId;
            return new MeasurementFragmentBinding((ScrollView) rootView, uidView, pressureView, temperatureView,
                    humidityView, otherView, readToggle);
        }
        // getResourceName gives the full resource name for the id, so the message identifies which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
