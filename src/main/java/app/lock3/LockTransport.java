/*
 * Lock operations aimed at one LockHandle, each taking a Continuation that receives its typed
 * result, plus a stream of lock handles. The byte-array calls carry raw payloads, while the
 * challenge calls identify the caller by device id and a millisecond timestamp.
 */
package app.lock3;

import java.util.List;

import app.charge.UsagePercent;
import app.lock.LockKey;
import app.lock.history.HistoryItem;
import app.motor.MotorConfig;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LockTransport {
    Object sendSmackMessage(LockHandle lock, MotorConfig config, byte[] payload, Continuation<? super Unit> continuation);
    Object requestChallenge(LockHandle lock, String deviceId, long timestampMillis, String challenge, Continuation<? super byte[]> continuation);
    Object processResponse(LockHandle lock, LockKey response, Continuation<? super UsagePercent> continuation);
    /**
     * Like requestChallenge, but passes a base challenge with its signature; both yield a LockKey.
     */
    Object requestSignedChallenge(LockHandle lock, String deviceId, long timestampMillis, String baseChallenge, String signature, Continuation<? super byte[]> continuation);
    Object writeWord(LockHandle lock, LockKey payload, Continuation<? super Unit> continuation);
    Object readWord(LockHandle lock, LockKey payload, Continuation<? super Unit> continuation);
    Object storeCertificate(LockHandle lock, String deviceId, long timestampMillis, LockKey certificate, Continuation<? super Unit> continuation);
    Object listEntries(LockHandle lock, LockKey payload, Continuation<? super List<HistoryItem>> continuation);
    /**
     * The only member with no continuation: it returns a Flow that emits lock handles instead of
     * one result.
     */
    Flow<LockHandle> observeLocks();

    // The same operations under the names SmackLockApi gives them, taking the key bytes
    Object applyConfig(LockHandle handle, MotorConfig config, byte[] bytes, Continuation<? super Unit> continuation);
    Object readConfig(LockHandle handle, byte[] bytes, Continuation<? super MotorConfig> continuation);
    Object validatePassword(LockHandle handle, String user, long timestamp, String secret, Continuation<? super LockKey> continuation);
    Object sendAuthorization(LockHandle handle, byte[] bytes, Continuation<? super UsagePercent> continuation);
    Object setLockKey(LockHandle handle, String user, long timestamp, String secret, String signature, Continuation<? super LockKey> continuation);
    Object lock(LockHandle handle, byte[] bytes, Continuation<? super Unit> continuation);
    Object unlock(LockHandle handle, byte[] bytes, Continuation<? super Unit> continuation);
    Object storeCertificate(LockHandle handle, String user, long timestamp, byte[] bytes, Continuation<? super Unit> continuation);
    Object listEntries(LockHandle handle, byte[] bytes, Continuation<? super List<HistoryItem>> continuation);
    /**
     * Emits a handle for each lock read from a connected mailbox, and null when the tag is gone.
     */
    Flow<LockHandle> getLock();
}
