// Stand-in for the games client that play services build when the games Api connects; each call completes its task at once.
package com.google.android.gms.games.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;

public class l_2 implements Api.Client {
    protected final y_2 games;

    public l_2(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks,
               OnConnectionFailedListener onConnectionFailedListener) {
        this.games = clientSettings.games;
    }

    public q_2 getService() {
        return new q_2(games);
    }

    /** Loads the games of the id: a list of that one game. */
    public void l(TaskCompletionSource source, String gameId, boolean forceReload, int requestType) {
        source.setResult(Collections.singletonList(getService().w4(gameId, forceReload, false, requestType)));
    }

    /** Signs the player out; the result tells whether that player was the signed-in one. */
    public void o(TaskCompletionSource source, String playerId) {
        boolean signedIn = playerId != null && playerId.equals(games.player());
        if (signedIn) {
            games.signOut();
        }
        source.setResult(signedIn);
    }

    public void j(TaskCompletionSource source, boolean enabled) {
        source.setResult(null);
    }

    public void i(TaskCompletionSource source, String key, int value, boolean first, boolean second) {
        source.setResult(null);
    }

    public void t(TaskCompletionSource source, String key) {
        source.setResult(null);
    }

    public void C(TaskCompletionSource source, String key, int value) {
        source.setResult(null);
    }
}
