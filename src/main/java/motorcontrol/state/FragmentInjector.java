/*
 * FragmentComponentBase casts its generated component to this type and calls inject once per
 * fragment.
 */
package motorcontrol.state;

import com.belvozo.smack.showcase.motorcontrol.MotorControlFragment;

/**
 * Injects the members of a {@link MotorControlFragment}.
 */
public abstract interface FragmentInjector {

    void inject(MotorControlFragment addConnectionFragment);
}
