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
import flow.Flow;
import stdlib.Unit;
import coroutines.Continuation;

public interface LockTransport {
    Object sendSmackMessage(LockHandle lock, MotorConfig config, byte[] payload, Continuation<? super Unit> continuation);
    Object requestChallenge(LockHandle lock, String deviceId, long timestampMillis, String challenge, Continuation<? super LockKey> continuation);
    Object processResponse(LockHandle lock, byte[] response, Continuation<? super UsagePercent> continuation);
    /**
     * Like requestChallenge, but passes a base challenge with its signature; both yield a LockKey.
     */
    Object requestSignedChallenge(LockHandle lock, String deviceId, long timestampMillis, String baseChallenge, String signature, Continuation<? super LockKey> continuation);
    Object writeWord(LockHandle lock, byte[] payload, Continuation<? super Unit> continuation);
    Object readWord(LockHandle lock, byte[] payload, Continuation<? super Unit> continuation);
    Object storeCertificate(LockHandle lock, String deviceId, long timestampMillis, byte[] certificate, Continuation<? super Unit> continuation);
    Object listEntries(LockHandle lock, byte[] payload, Continuation<? super List<HistoryItem>> continuation);
    /**
     * The only member with no continuation: it returns a Flow that emits lock handles instead of
     * one result.
     */
    Flow<LockHandle> observeLocks();
}
