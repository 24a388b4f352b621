/*
 * Exposes the Kotlin Triple constructor as a shared four-argument function that packs an input, an
 * operation and a lock handle into one Triple, in that order.
 */
package motorcontrol.state;

import motorinput.MotorControlInput;
import app.lock3.LockHandle;
import com.belvozo.smack.showcase.motorcontrol.MotorControlOperation;
import kotlin.Triple;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class TripleFactory extends AdaptedFunctionReference implements Function4 {
    /**
     * A single shared instance serves all callers; the class keeps no fields of its own.
     */
    public static final TripleFactory INSTANCE = new TripleFactory();

    public TripleFactory() {
        super(4, Triple.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;)V", 4);
    }

    /**
     * Builds a triple of the inputs, the operation and the lock; the continuation is not used.
     */
    @Override
    public Object invoke(Object first, Object second, Object third, Object fourth) {
        // Each argument is cast to its type, so a value of the wrong type fails with
        // ClassCastException before the Triple is built, while nulls pass through.
        MotorControlInput input = (MotorControlInput) first;
        MotorControlOperation operation = (MotorControlOperation) second;
        LockHandle lockHandle = (LockHandle) third;
        Continuation continuation = (Continuation) fourth;
        return new Triple<>(input, operation, lockHandle);
    }
}
