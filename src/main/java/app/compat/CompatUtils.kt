/*
 * Collects independent helpers for coroutine scopes and dispatchers, editor hints, debug strings,
 * Bundle packing and permission checks. None depends on another being called first; the only
 * caches are the atomic slot on a Lifecycle and the map l on a q_2.
 */
package app.compat

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.Process
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.l1_2
import androidx.core.content.PermissionChecker
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.u_2

import b7.b0_2
import b7.h1_2
import b7.p1_2
import b7.x_2

import c1.q_2

import threadcontext.m_2

import java.io.Serializable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import x0.v_2
import x0.w_2

import app.activity.f_2

/**
 * Returns the one scope held in lifecycle.a_5, creating it on first use from a p1_2 plus
 * mainDispatcher.M(); when another caller stores a scope first, the loop reads again and returns
 * that one.
 */
fun LifecycleOwner.lifecycleScope(): LifecycleCoroutineScope {
    val lifecycle = this.lifecycle
    var scope: LifecycleCoroutineScopeImpl
    var mainDispatcher: h1_2
    // Only the scope that wins the compare-and-set is stored and started
    do {
        val existing = lifecycle.a_5.get() as LifecycleCoroutineScopeImpl?
        if (existing != null) {
            return existing
        }
        mainDispatcher = m_2.a
        scope = LifecycleCoroutineScopeImpl(lifecycle, p1_2(null) + mainDispatcher.M())
    } while (!lifecycle.a_5.compareAndSet(null, scope))
    @Suppress("UNCHECKED_CAST")
    scope.launch(mainDispatcher.M(), block = u_2(scope, null) as suspend CoroutineScope.() -> Unit)
    return scope
}

/**
 * The first call builds the dispatcher from b and stores it in l under this key; later calls
 * return that same object.
 */
fun q_2.queryCoroutineDispatcher(): x_2 =
    l.getOrPut("QueryDispatcher") { b0_2.h(b) } as x_2

/**
 * Same caching under its own key, built from c, so the two dispatchers are never the same entry.
 */
fun q_2.transactionCoroutineDispatcher(): x_2 =
    l.getOrPut("TransactionDispatcher") { b0_2.h(c) } as x_2

/**
 * Runs block on a fresh w_2, copies its fields into its builder a and returns a.a(); the builder's
 * b is always set to false.
 */
fun buildConfig(block: w_2.() -> Unit): v_2 = w_2().also(block).run {
        val optionsBuilder = a
        optionsBuilder.a = b
        optionsBuilder.b = false
        val popTarget = d
        // A non-null d wins over c: c is overwritten with -1 and e forced false, while the w_2's e
        // goes to f.
        if (popTarget != null) {
            optionsBuilder.d = popTarget
            optionsBuilder.c = -1
            optionsBuilder.e = false
            optionsBuilder.f = e
        } else {
            optionsBuilder.b(c, false, e)
        }
        optionsBuilder.a()
    }

// Copies the hint of the nearest l1_2 ancestor into the editor info when it has none
fun applyHintFromParent(connection: InputConnection?, info: EditorInfo, view: View): InputConnection? {
    // A null connection or an existing hint leaves info untouched; the same connection is returned
    // in every case.
    if (connection != null && info.hintText == null) {
        var parent: ViewParent? = view.parent
        // The walk stops at the first parent that is not a View, so a view with no l1_2 ancestor
        // gets no hint.
        while (parent is View) {
            if (parent is l1_2) {
                info.hintText = parent.a()
                return connection
            }
            parent = parent.parent
        }
    }
    return connection
}

/**
 * Anonymous classes have an empty simple name, so the text after the last dot is used, e.g.
 * a.b.Foo$1 gives Foo$1; an identity hash of 255 is written as ff.
 */
fun appendClassAndHash(any: Any?, builder: StringBuilder) {
    builder.append(
        if (any == null) "null" else
            "${ any.javaClass.simpleName.ifEmpty { any.javaClass.name.substringAfterLast('.') } }{${ Integer.toHexString(System.identityHashCode(any)) }"
    )
}

/**
 * Branch order picks the most specific put: Bundle before Parcelable, CharSequence before
 * Parcelable and Serializable, arrays before Serializable. A repeated key keeps the last value,
 * null is stored as a null String, and an unsupported type throws IllegalArgumentException naming
 * the key.
 */
fun pairsToBundle(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
        pairs.forEach { (key, value) -> when (value) {
                    null -> { putString(key, null as String?) }
                    is Boolean -> { putBoolean(key, value) }
                    is Byte -> { putByte(key, value) }
                    is Char -> { putChar(key, value) }
                    is Double -> { putDouble(key, value) }
                    is Float -> { putFloat(key, value) }
                    is Int -> { putInt(key, value) }
                    is Long -> { putLong(key, value) }
                    is Short -> { putShort(key, value) }
                    is Bundle -> { putBundle(key, value) }
                    is CharSequence -> { putCharSequence(key, value) }
                    is Parcelable -> { putParcelable(key, value) }
                    is BooleanArray -> { putBooleanArray(key, value) }
                    is ByteArray -> { putByteArray(key, value) }
                    is CharArray -> { putCharArray(key, value) }
                    is DoubleArray -> { putDoubleArray(key, value) }
                    is FloatArray -> { putFloatArray(key, value) }
                    is IntArray -> { putIntArray(key, value) }
                    is LongArray -> { putLongArray(key, value) }
                    is ShortArray -> { putShortArray(key, value) }
                    is Array<*> -> { val component = value::class.java.componentType!!
                                    // String is tested before CharSequence so a String array stays
                                    // a string array; other Serializable element types store the
                                    // whole array as one Serializable.
                                    when {
                                        Parcelable::class.java.isAssignableFrom(component) -> { @Suppress("UNCHECKED_CAST")
                                            putParcelableArray(key, value as Array<Parcelable?>) }
                                        String::class.java .isAssignableFrom(component) -> { @Suppress("UNCHECKED_CAST")
                                            putStringArray(key, value as Array<String?>) }
                                        CharSequence::class.java.isAssignableFrom(component) -> { @Suppress("UNCHECKED_CAST")
                                            putCharSequenceArray(key, value as Array<CharSequence?>) }
                                        Serializable::class.java.isAssignableFrom(component) -> { putSerializable(key, value) }
                                        else -> { throw IllegalArgumentException("Illegal value array type ${ component.canonicalName } for key \"$key\"") }
                                    }
                        }
                    is Serializable -> { putSerializable(key, value) }
                    is IBinder -> { @Suppress("DEPRECATION")
                        putBinder(key, value) }
                    is Size -> { putSize(key, value) }
                    is SizeF -> { putSizeF(key, value) }
                    else -> { throw IllegalArgumentException("Illegal value type ${ value::class.java.canonicalName } for key \"$key\"") }
    } } }

/**
 * The runtime grant for this pid and uid is checked first, then the app op tied to the permission.
 */
fun checkAppOpPermission(context: Context, permission: String): Int {
        val pid = Process.myPid()
        val uid = Process.myUid()
        var packageName: String? = context.packageName
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED
        }
        // Before API 23, or when the permission maps to no app op, the runtime grant alone
        // decides.
        val op = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) AppOpsManager.permissionToOp(permission) else null)
            ?: return PermissionChecker.PERMISSION_GRANTED
        // Without a package name the first package for this uid is used; a uid with no packages is
        // denied.
        if (packageName == null) {
            val packages = context.packageManager.getPackagesForUid(uid)
            if (packages == null || packages.size <= 0) {
                return PermissionChecker.PERMISSION_DENIED
            }
            packageName = packages[0]
        }
        return (if (Process.myUid() == uid && context.packageName == packageName) {
            // From API 29 the op is checked for Binder.getCallingUid(), and only if that is
            // allowed is it checked again for uid with the package from f_2.a_2.b, whose result
            // then decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val appOpsManager = f_2.a_2.c(context)
                var op2: Int = f_2.a_2.a(appOpsManager, op, Binder.getCallingUid(), packageName)
                if (op2 == AppOpsManager.MODE_ALLOWED) {
                    op2 = f_2.a_2.a(appOpsManager, op, uid, f_2.a_2.b(context)) }
                op2
            } else {
                f_2.a(context, op, packageName) }
        } else { f_2.a(context, op, packageName) })
            .let { result ->
                when (result) {
                    // Only MODE_ALLOWED grants; every other mode maps to PERMISSION_DENIED_APP_OP.
                    AppOpsManager.MODE_ALLOWED -> PermissionChecker.PERMISSION_GRANTED
                    else -> PermissionChecker.PERMISSION_DENIED_APP_OP
                }

            }
    }
