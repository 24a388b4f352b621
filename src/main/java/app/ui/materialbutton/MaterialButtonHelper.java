/*
 * Builds and updates the background drawable of a MaterialButton from a shape model, tint, stroke,
 * ripple colour, insets and elevation that callers set in public fields. updateBackground
 * assembles the layers, installs them on the button and remembers the root in layerDrawable. The
 * getters dig the fill, stroke and shape layers back out of that tree so the other methods can
 * change them in place. Until updateBackground has run, the getters return null and in-place
 * updates do nothing. The suppressed flag stops updateInsets, and the API 22-and-below path of
 * setShapeAppearanceModel2, from rebuilding.
 */
package app.ui.materialbutton;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;
import com.belvozo.smack.showcase.dev.R;

import app.ui.ViewHelpers;
import core.ViewCompat;

import lib.ShapeAppearanceDrawable;
import lib.ShapeAppearanceModel;
import lib.ShapeDrawable;

import ripple.RippleBackground;
import ripple.RippleColors;

/**
 * A helper class for {@link com.google.android.material.button.MaterialButton} that allows for styling
 * among all API versions.
 */
public class MaterialButtonHelper {
    /**
     * True on API level 22 and below; on those levels a shape change rebuilds the whole background
     * instead of editing the existing layers.
     */
    public static final boolean IS_PRE_LOLLIPOP;
    public static final boolean RIPPLE_SUPPORTED = true;
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearanceModel;

    public int insetLeft;

    public int insetRight;

    public int insetTop;

    public int insetBottom;

    public int cornerRadius;

    public int strokeWidth;

    public PorterDuff.Mode backgroundTintMode;

    public ColorStateList backgroundTint;

    public ColorStateList strokeColor;

    public ColorStateList rippleColor;

    public Drawable rippleMask;

    public boolean isPressed;


    /**
     * Root of the installed background: the RippleDrawable in the ripple layout, or the plain
     * three-layer stack otherwise; null until updateBackground runs.
     */
    public LayerDrawable layerDrawable;

    public int elevation;
    /**
     * Chooses the stroke colour of the lower layer: the theme's colorSurface when true,
     * transparent otherwise.
     */
    public boolean useSurfaceColor = false;
    public boolean suppressed = false;
    public boolean isCheckable = false;
    public void setShapeAppearanceModel2(ShapeAppearanceModel model) {
        shapeAppearanceModel = model;
        // Rebuild the whole background while keeping the current padding
        if (IS_PRE_LOLLIPOP && !suppressed) {
            int start = ViewCompat.Api17Impl.getPaddingStart(button);
            int top = button.getPaddingTop();
            int end = ViewCompat.Api17Impl.getPaddingEnd(button);
            int bottom = button.getPaddingBottom();

            updateBackground();
            // Restores the padding captured above, so rebuilding the background leaves the
            // button's content area where it was.
            ViewCompat.Api17Impl.setPaddingRelative(button, start, top, end, bottom);
        } else {
            // On other levels the new shape is set on the existing layers, and each is invalidated
            // so it redraws with the new outline.
            if (getBackground() != null) {
                ShapeDrawable background = getBackground();
                background.drawableState.shapeAppearanceModel = model;
                background.invalidateSelf();
            }
            if (getStrokeDrawable() != null) {
                ShapeDrawable strokeDrawable = getStrokeDrawable();
                strokeDrawable.drawableState.shapeAppearanceModel = model;
                strokeDrawable.invalidateSelf();
            }
            if (getMaterialShapeDrawable() != null) {
                getMaterialShapeDrawable().setShapeAppearanceModel(model);
            }
        }
    }
    public final void updateInsets(int top, int bottom) {
        int start = ViewCompat.Api17Impl.getPaddingStart(button);
        int originalTop = button.getPaddingTop();
        int end = ViewCompat.Api17Impl.getPaddingEnd(button);
        int originalBottom = button.getPaddingBottom();
        // The old insets are kept so the padding moves only by the change; for example paddingTop
        // 10 with insetTop going from 4 to 6 gives 10 + 6 - 4 = 12.
        int oldTop = insetTop;
        int oldBottom = insetBottom;
        // Stored before updateBackground because it reads insetTop and insetBottom when it builds
        // the InsetDrawable.
        insetBottom = bottom;
        insetTop = top;
        if (!suppressed) {
            updateBackground();
        }
        ViewCompat.Api17Impl.setPaddingRelative( button,
                start,
                originalTop + top - oldTop,
                end,
                originalBottom + bottom - oldBottom);
    }
    public final void updateBackground() {
        // Top fill layer, tinted with backgroundTint and drawn with the configured stroke.
        ShapeDrawable maskDrawable = new ShapeDrawable(shapeAppearanceModel);
        maskDrawable.setContext(button.getContext());
        maskDrawable.setTintList(backgroundTint);
        if (backgroundTintMode != null) {
            maskDrawable.setTintMode(backgroundTintMode);
        }
        maskDrawable.setStroke(strokeWidth, strokeColor);

        // Lower layer with a transparent fill and a stroke of the same width that is either
        // surface-coloured or invisible.
        ShapeDrawable defaultStrokeColorShapeDrawable =
                new ShapeDrawable(shapeAppearanceModel);
        defaultStrokeColorShapeDrawable.setTint(Color.TRANSPARENT);
        defaultStrokeColorShapeDrawable.setStroke(
                strokeWidth, useSurfaceColor ? ViewHelpers.getThemeColor(button, R.attr.colorSurface) : Color.TRANSPARENT);

        Drawable rippleDrawable;
        if (RIPPLE_SUPPORTED) {
            ShapeDrawable rippleShapeDrawable =
                    new ShapeDrawable(shapeAppearanceModel);
            // This white-tinted copy of the shape limits the ripple to the button's outline.
            rippleMask = rippleShapeDrawable;
            rippleShapeDrawable.setTint(Color.WHITE);
            ColorStateList rippleColor = RippleColors.validateColorStateList(this.rippleColor);

            LayerDrawable backgroundLayerDrawable =
                    new LayerDrawable(new Drawable[] {defaultStrokeColorShapeDrawable, maskDrawable});
            // The insets shrink the drawn shape inside the view bounds, matching the padding shift
            // that updateInsets applies.
            InsetDrawable insetDrawable = new InsetDrawable(backgroundLayerDrawable, insetLeft, insetTop, insetRight, insetBottom);

            rippleDrawable = new RippleDrawable(rippleColor, insetDrawable, rippleMask);

            // A RippleDrawable is a LayerDrawable whose layer 0 is the inset content and whose
            // layer 1 is the mask; getMaterialDrawable and getMaterialShapeDrawable rely on this
            // order.
            layerDrawable = (LayerDrawable) rippleDrawable;

        } else {
            RippleBackground rippleShapeDrawable
                    = new RippleBackground(shapeAppearanceModel);
            rippleMask = rippleShapeDrawable;
            rippleShapeDrawable.setTintList(RippleColors.validateColorStateList(this.rippleColor));
            // Without a RippleDrawable, the mask sits as a third layer on top and the whole stack
            // is inset.
            rippleDrawable = layerDrawable =
                    new LayerDrawable(
                            new Drawable[] {defaultStrokeColorShapeDrawable, maskDrawable, rippleMask});
            rippleDrawable = new InsetDrawable(rippleDrawable, insetLeft, insetTop, insetRight, insetBottom);
        }
        button.setInternalBackground(rippleDrawable);
        // Elevation goes on the tinted fill, which is layer 1 of the inner stack.
        ShapeDrawable background = getBackground();
        if (background != null) {
            background.setElevation(elevation);
        }
    }
    /**
     * Builds no background; updateBackground must run before the getters return anything.
     */
    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }
    public ShapeAppearanceDrawable getMaterialShapeDrawable() {
        // Fewer than two layers means no background has been built yet.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        // Returns the top-most shape layer: index 2 in the three-layer stack, otherwise index 1,
        // which is the mask in the ripple layout.
        if (layerDrawable.getNumberOfLayers() > 2) {
            return (ShapeAppearanceDrawable) layerDrawable.getDrawable(2);
        }
        return (ShapeAppearanceDrawable) layerDrawable.getDrawable(1);
    }
    public ShapeDrawable getBackground() {
        return getMaterialDrawable(false);
    }
    public final ShapeDrawable getMaterialDrawable(boolean getStrokeDrawable) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            LayerDrawable drawableLayer;
            if (RIPPLE_SUPPORTED) {
                // In the ripple layout, layer 0 is the InsetDrawable, and the fill and stroke live
                // in the LayerDrawable it wraps.
                drawableLayer =
                        (LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable();
            } else {
                drawableLayer = layerDrawable;
            }
            // Index 0 is the stroke-only lower layer and index 1 is the tinted fill.
            return (ShapeDrawable) drawableLayer.getDrawable(getStrokeDrawable ? 0 : 1);
        }
        return null;
    }
    public final ShapeDrawable getStrokeDrawable() {
        return getMaterialDrawable(true);
    }
    public final void updateStroke() {
        ShapeDrawable background = getBackground();
        ShapeDrawable strokeDrawable = getStrokeDrawable();
        if (background != null) {
            background.setStroke(strokeWidth, strokeColor);
            // The stroke layer is restroked only when the fill exists, because updateBackground
            // creates both together.
            if (strokeDrawable != null) {
                strokeDrawable.setStroke(
                        strokeWidth, useSurfaceColor ? ViewHelpers.getThemeColor(button, R.attr.colorSurface) : Color.TRANSPARENT);
            }
        }
    }
    static {
        int sdkInt = Build.VERSION.SDK_INT;
        IS_PRE_LOLLIPOP = sdkInt <= 22;
    }
}
