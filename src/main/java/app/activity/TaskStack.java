/*
 * Collects intents for a back stack and launches them together. addNextIntent resolves the target
 * activity and puts its chain of parent activities ahead of it. startActivities launches the whole
 * list with extra flags on the root intent.
 */
package app.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStack implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    public TaskStack(Context context) {
        this.context = context;
    }

    public TaskStack addNextIntent(Intent intent) {
        ComponentName target = intent.getComponent();
        if (target == null) {
            // An intent with no explicit component is resolved through the package manager; if
            // that finds nothing, the intent is added without any parents.
            target = intent.resolveActivity(this.context.getPackageManager());
        }
        if (target != null) {
            addParentStack(target);
        }
        this.intents.add(intent);
        return this;
    }

    public TaskStack addParentStack(ComponentName componentName) {
        // insertAt stays fixed, so each older ancestor lands in front of those found before it:
        // for C with parent B and grandparent A, an empty list becomes [B], then [A, B], and
        // addNextIntent then appends C.
        int insertAt = this.intents.size();
        try {
            Context context = this.context;
            while (true) {
                Intent parent = ParentActivityIntents.getParentActivityIntent(context, componentName);
                if (parent == null) {
                    break;
                }
                this.intents.add(insertAt, parent);
                context = this.context;
                componentName = parent.getComponent();
            }
            return this;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // Parents inserted before the failure stay in the list.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    @Deprecated
    public Iterator<Intent> iterator() {
        return this.intents.iterator();
    }

    public void startActivities() {
        if (this.intents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");
        }
        ArrayList<Intent> arrayList = this.intents;
        Intent[] intentArr = arrayList.toArray(new Intent[arrayList.size()]);
        // The flags go on a copy of the first intent only; the entry kept in intents is unchanged.
        intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
        Context context = this.context;
        Object obj = a0.a_2.a;
        a0.a_2.a_3.a(context, intentArr, null);
    }
}
