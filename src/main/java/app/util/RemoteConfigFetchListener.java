/*
 * Activates Remote Config values once a fetch succeeds, so getters read the fetched values. A
 * failed fetch is ignored here.
 */
package app.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigFetchListener<TResult> implements OnCompleteListener<Void> {
    public final FirebaseRemoteConfig config;

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            FirebaseRemoteConfig remoteConfig = this.config;
            // activate returns a Task that is not awaited, so the done line may be logged before
            // the values apply.
            remoteConfig.activate();
            DebugLog.logDebug("FirebaseRemote", "REMOTE CONFIG FETCH DONE!");
        }
    }

    public RemoteConfigFetchListener(FirebaseRemoteConfig remoteConfig) {
        this.config = remoteConfig;
    }
}
