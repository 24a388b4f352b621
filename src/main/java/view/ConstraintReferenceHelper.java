/*
 * Keeps a set of referenced views in a ConstraintLayout in step with this helper's own visibility
 * and elevation. Layout attributes decide which of the two are copied: applyVisibility and
 * applyElevation start false and are switched on only while attributes are parsed in i. Changing
 * visibility or elevation, or the g hook, calls f with the parent layout. On attach, the helper
 * walks the first g entries of f, looks each one up through the container's e, and pushes its
 * visibility and added elevation onto every view found.
 */
package view;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import view.f_2;

/**
 * Helper that can pass its own visibility and elevation on to the views it references.
 */
public abstract class ConstraintReferenceHelper extends androidx.constraintlayout.widget.a_2 {

    public boolean applyVisibility;
    public boolean applyElevation;

    @Override
    public void g(ConstraintLayout container) {
        f(container);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        // Only a ConstraintLayout parent is passed to f; a detached helper or any other kind of
        // parent is left alone.
        if (parent != null && parent instanceof ConstraintLayout) {
            f((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            f((ConstraintLayout) parent);
        }
    }

    @Override
    public void i(AttributeSet attrs) {
        super.i(attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, f_2.b);
            int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attrType = a.getIndex(i);
                // Index 6 of the styled attributes turns on visibility copying and index 22 turns
                // on elevation copying; any other index is ignored, so both flags stay false when
                // neither is present.
                switch (attrType) {
                    case 6:
                        applyVisibility = true;
                        break;
                    case 22:
                        applyElevation = true;
                        break;
                }
            }
            // The TypedArray is recycled only after the loop has finished reading it, as Android
            // requires.
            a.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();
            if (parent != null && parent instanceof ConstraintLayout) {
                ConstraintLayout container = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                for (int i = 0; i < g; i++) {
                    View view = container.e(f[i]);
                    // Entries that resolve to no view are skipped.
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added on top of the view's current translationZ rather than
                        // replacing it, and only when it is positive: with elevation 4 and a view
                        // at translationZ 2, the view ends at 6.
                        if (applyElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    protected ConstraintReferenceHelper() {
        super(null);
    }
}
