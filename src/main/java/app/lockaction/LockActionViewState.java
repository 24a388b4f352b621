/*
 * Immutable snapshot of the lock action screen, built from six inputs, with flags derived once in
 * the constructor so they can be read directly. equals, hashCode and toString use only those
 * inputs; the derived fields follow from them, so two equal states agree on every flag.
 * indicatorState and selectedAction must be non-null, because the constructor reads
 * indicatorState.text and hashCode calls hashCode on both.
 */
package app.lockaction;

import com.belvozo.smack.showcase.lockaction.LockAction;
import com.belvozo.smack.showcase.lockaction.history.HistoryListItem;

import app.lock3.LockHandle;

import statusindicator.StatusIndicatorState;

import java.util.List;
import java.util.Objects;

public final class LockActionViewState {
    public final StatusIndicatorState indicatorState;
    public final boolean isKnownLock;
    public final LockHandle lockInfo;
    public final List<HistoryListItem> lockHistory;
    public final boolean shouldOpenAuthentication;
    public final LockAction selectedAction;
    public final boolean isLock;
    public final boolean isUnlock;
    public final boolean isInfo;
    public final boolean showsProgress;
    public final boolean isIdleOrSuccess;
    public final boolean canSelectAction;
    public final boolean hasHistory;
    public final Long lockId;
    public final Boolean lockFlag;
    public final String statusText;

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public LockActionViewState(StatusIndicatorState indicatorState, LockHandle lockInfo, LockAction selectedAction, List<HistoryListItem> lockHistory, boolean shouldOpenAuthentication, boolean isKnownLock, int defaultsMask) {
        // No bit covers lockInfo, so it always comes from the argument, and bit 2 is never tested.
        // For example, defaultsMask 0x21 gives an Idle indicator and isKnownLock false, while the
        // other arguments are kept.
        if ((defaultsMask & 1) != 0) {
            indicatorState = new StatusIndicatorState.IdleConnectingState();
        }
        if ((defaultsMask & 4) != 0) {
            selectedAction = LockAction.IDLE;
        }
        if ((defaultsMask & 8) != 0) {
            lockHistory = null;
        }
        if ((defaultsMask & 0x10) != 0) {
            shouldOpenAuthentication = false;
        }
        if ((defaultsMask & 0x20) != 0) {
            isKnownLock = false;
        }
        this.indicatorState = indicatorState;
        this.lockInfo = lockInfo;
        this.selectedAction = selectedAction;
        this.lockHistory = lockHistory;
        this.shouldOpenAuthentication = shouldOpenAuthentication;
        this.isKnownLock = isKnownLock;
        // Both stay null when no lock is known; they do not fall back to a default id or locked
        // value.
        this.lockId = lockInfo == null ? null : Long.valueOf(lockInfo.lockId);
        this.lockFlag = lockInfo != null ? Boolean.valueOf(lockInfo.isNew) : null;
        this.statusText = indicatorState.getLockName();
        this.isLock = selectedAction == LockAction.LOCK;
        this.isUnlock = selectedAction == LockAction.UNLOCK;
        this.isInfo = selectedAction == LockAction.INFO;
        // Only Loading and Connecting count as work in progress; any other indicator state leaves
        // showsProgress false.
        boolean progress = indicatorState.getState() == 2 || indicatorState.getState() == 3
                || indicatorState.getState() == 1;
        this.showsProgress = progress;
        // Locked and Unlocked are grouped with Idle and Success as settled outcomes.
        this.isIdleOrSuccess = indicatorState.getState() == 0
                || indicatorState.getState() == 4;
        boolean history = lockHistory != null;
        this.hasHistory = history;
        // Selection is allowed only when nothing is in progress, no authentication is pending and
        // no history is shown; for example, a Connecting indicator alone makes it false, whatever
        // the other inputs are.
        this.canSelectAction = !progress && !shouldOpenAuthentication && !history;
    }

    public LockActionViewState(StatusIndicatorState indicatorState, LockHandle lockInfo, LockAction selectedAction) {
        this(indicatorState, lockInfo, selectedAction, null, false, false, 0);
    }

    public LockActionViewState(StatusIndicatorState indicatorState, LockHandle lockInfo, LockAction selectedAction, List<HistoryListItem> lockHistory) {
        this(indicatorState, lockInfo, selectedAction, lockHistory, false, false, 0);
    }

    public LockActionViewState(StatusIndicatorState indicatorState, LockHandle lockInfo, LockAction selectedAction, boolean shouldOpenAuthentication, boolean isKnownLock) {
        this(indicatorState, lockInfo, selectedAction, null, shouldOpenAuthentication, isKnownLock, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LockActionViewState)) {
            return false;
        }
        LockActionViewState other = (LockActionViewState) obj;
        // selectedAction is compared by identity, while the other objects, some of them nullable,
        // go through Objects.equals.
        if (!Objects.equals(this.indicatorState, other.indicatorState) || !Objects.equals(this.lockInfo, other.lockInfo) || this.selectedAction != other.selectedAction || !Objects.equals(this.lockHistory, other.lockHistory) || this.shouldOpenAuthentication != other.shouldOpenAuthentication || this.isKnownLock != other.isKnownLock) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field, using 0 for a null lockInfo or
        // lockHistory and 1 or 0 for the booleans.
        int hashCode = this.indicatorState.hashCode() * 31;
        LockHandle lockHandle = this.lockInfo;
        int hashCode2 = (hashCode + (lockHandle == null ? 0 : lockHandle.hashCode())) * 31;
        int hashCode3 = (this.selectedAction.hashCode() + hashCode2) * 31;
        List<HistoryListItem> list = this.lockHistory;
        int hashCode4 = (hashCode3 + (list != null ? list.hashCode() : 0)) * 31;
        int hashCode5 = (hashCode4 + (this.shouldOpenAuthentication ? 1 : 0)) * 31;
        return hashCode5 + (this.isKnownLock ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "LockActionViewState(indicatorState=" + this.indicatorState + ", lock=" + this.lockInfo + ", selectedAction=" + this.selectedAction + ", lockHistory=" + this.lockHistory + ", shouldOpenAuthentication=" + this.shouldOpenAuthentication + ", isKnownLock=" + this.isKnownLock + ')';
    }
}
