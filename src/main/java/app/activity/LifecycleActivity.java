/*
 * Plain Activity that supplies its own LifecycleRegistry and offers key events to k0.e_2 before
 * the framework handles them.
 */
package app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {
    public LifecycleRegistry lifecycleRegistry;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Moves the registry back to CREATED before the framework saves state, so observers treat
        // the activity as no longer started from this point on.
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decor = getWindow().getDecorView();
        // The decor view gets the first chance; otherwise k0.e_2.b is called with this activity,
        // which also implements k0.e_2.a_2.
        return (decor != null && KeyEventDispatcher.dispatchBeforeHierarchy(decor, event)) || KeyEventDispatcher.dispatchKeyEvent(this, decor, this, event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View decor = getWindow().getDecorView();
        return (decor != null && KeyEventDispatcher.dispatchBeforeHierarchy(decor, event)) || super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean superDispatchKeyEvent(KeyEvent event) {
        // Goes straight to the framework's dispatch and skips the decor-view step in this class's
        // override.
        return super.dispatchKeyEvent(event);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReportFragment.injectIfNeededIn(this);
    }

    public LifecycleActivity() {
        lifecycleRegistry = new LifecycleRegistry(this);
    }
}
