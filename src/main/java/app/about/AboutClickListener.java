package app.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.belvozo.smack.showcase.about.AboutFragment;
import com.belvozo.smack.showcase.dev.R;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

/**
 * Click handler for the buttons of the about screen.
 */
public final class AboutClickListener implements View.OnClickListener {

    public final int kind;

    public final AboutFragment fragment;

    public AboutClickListener(AboutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                final AboutFragment owner = fragment;

                androidx.appcompat.app.b_2.a_2 builder = new c2.b_2(owner.requireContext());

                final AlertController.b_2 p = builder.a;
                p.k = false;
                p.d = p.a.getText(R.string.software_license_agreement);

                p.f = p.a.getText(R.string.software_license_agreement_text);

                final String title = owner.getString(R.string.ok);
                final DialogClickListener listener = DialogClickListener.ABOUT_FRAGMENT;
                p.g = title;
                p.h = listener;
                builder.b();
            }
            case 1 -> {
                final AboutFragment owner = fragment;

                s5.c_2 builder = new s5.c_2();
                builder.h = true;
                String title = owner.getString(R.string.licenses);
                builder.A = title;
                builder.n = true;
                builder.o = true;
                builder.q = true;
                builder.r = true;
                builder.s = true;
                builder.t = true;
                builder.i = true;
                builder.j = true;
                builder.k = true;
                builder.l = true;
                title = owner.getString(R.string.licenses_info_text);
                builder.p = title;

                Context context1 = owner.requireContext();
                Intent intent = new Intent(context1, LibsActivity.class);
                intent.putExtra("data", builder);
                String title2 = builder.A;
                if (title2 != null) {
                    intent.putExtra("ABOUT_LIBRARIES_TITLE", title2);
                }
                intent.putExtra("ABOUT_LIBRARIES_EDGE_TO_EDGE", false);
                intent.putExtra("ABOUT_LIBRARIES_SEARCH_ENABLED", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context1.startActivity(intent);
            }
            default -> {
                final AboutFragment owner = fragment;

                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.vendor.example/"));
                owner.startActivity(intent, null);
            }
        }
    }
}
