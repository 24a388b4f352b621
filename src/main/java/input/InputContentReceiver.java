/*
 * Adapts content committed by an input method into a receive-content payload for the wrapped view.
 * It may request read permission first. It then wraps the content URI and description in a
 * ClipData, attaches the link URI and extras, and reports success only when the view consumes the
 * whole payload.
 */
package input;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import viewcompat.ContentInfoCompat;
import viewcompat.ViewCompat;

public class InputContentReceiver implements ContentReceiver {
    public final View view;

    public InputContentReceiver(View view) {
        this.view = view;
    }

    @Override
    public boolean onReceiveContent(ContentInfo info, int flags, Bundle result) {
        // Flag bit 1: permission on the content has to be requested first
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                // If permission cannot be granted, the content is rejected with false and nothing
                // reaches the view.
                info.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }

            InputContentInfo inputContentInfo = (InputContentInfo) info.impl.getInputContentInfo();
            // A fresh Bundle, or a copy of the given one, is used so the caller's bundle is not
            // changed when the content info is added.
            if (result == null) {
                result = new Bundle();
            } else {
                result = new Bundle(result);
            }

            result.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }

        ClipData clip = new ClipData(info.impl.getDescription(), new ClipData.Item(info.impl.getContentUri()));
        ContentInfoCompat payload;

        ContentInfoCompat.Builder builder;
        // The builder implementation is picked by API level, and both get the same clip and source
        // value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoCompat.Api31Impl(clip, 2);
        } else {
            builder = new ContentInfoCompat.Api25Impl(clip, 2);
        }

        builder.setLinkUri(info.impl.getLinkUri());
        builder.setExtras(result);
        payload = builder.build();

        // performReceiveContent returns whatever the view did not consume, so null means
        // everything was accepted.
        return ViewCompat.performReceiveContent(view, payload) == null;
    }
}
