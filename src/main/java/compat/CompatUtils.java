/*
 * Small helpers: a lazily created coroutine scope stored on a ViewModel under a fixed tag key,
 * argument and state checks that throw on failure, an integer clamp, and a child-view lookup used
 * when binding layouts.
 */
package compat;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.ViewModel;

import coroutines.DispatcherProvider;
import coroutines.SupervisingTask;
import coroutines.TaskDispatcher;
import coroutines.TaskScope;

import taskcontext.TaskContext;

import threadcontext.MainDispatchers;

/**
 * Utility methods.
 */
public class CompatUtils {

    /**
     * Returns the scope stored on the view model, creating and storing one if absent.
     */
    public static final TaskScope getViewModelScope(ViewModel viewModel) {
        String key = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY";

        TaskScope scope;

        scope = (TaskScope) viewModel.getTag(key);

        // Returns the scope already stored, so every call on the same view model yields one scope.
        if (scope != null) {
            return scope;
        }

        SupervisingTask job = new SupervisingTask(null);
        TaskDispatcher dispatcher = DispatcherProvider.defaultDispatcher;
        // The context combines a supervising job with the immediate main dispatcher.
        TaskContext coroutineContext = TaskContext.Element.Defaults.plus(job, MainDispatchers.main.immediate());

        CloseableCoroutineScope closeableScope = new CloseableCoroutineScope(coroutineContext);
        // setTagIfAbsent keeps whichever value was stored first and returns it, so if another
        // caller stored a scope first, that scope is returned.
        Object stored = viewModel.setTagIfAbsent(key, closeableScope);
        return (TaskScope) stored;
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Zero passes; only negative values throw.
     */
    public static int checkNonNegative(int n) {
        int actualExpression = 0;
        if (n < actualExpression) {
            throw new IllegalArgumentException();
        }
        return n;
    }

    public static int checkNonNegative(int n, String name) {
        int actualExpression = 0;
        if (n < actualExpression) {
            throw new IllegalArgumentException(name);
        }
        return n;
    }

    public static <T> T requireNonNull(T obj, Object obj2) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(obj2));
        }
        return obj;
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * i2 is checked first, so i below i2 returns i2 before the upper bound is tested. For example,
     * clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3) gives 0.
     */
    public static int clamp(int i, int i2, int i3) {
        if (i < i2) {
            return i2;
        }
        if (i > i3) {
            return i3;
        }
        return i;
    }

    /**
     * Looks up the view with the given id among the descendants of each direct child.
     */
    public static <T extends View> T findChildViewById(View view, int id) {
        // A view that is not a ViewGroup has no children to search, so the result is null.
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup root = (ViewGroup) view;
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            // Children are searched in index order and the first match wins. The root view itself
            // is never compared against id.
            View view2 = root.getChildAt(i).findViewById(id);
            if (view2 != null)
                return (T) view2;
        }

        return null;
    }

}
