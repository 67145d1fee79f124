/*
 * Holds a game id, reload flag and request type; accept passes the completion source and these
 * values to the client's l call, so unlike GameDetailsLoadCall it does not set a result itself.
 */
package games.tasks;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.games.internal.l_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GameLoadCall implements RemoteCall {

  public final String gameId;
  public final boolean forceReload;
  public final int requestType;

  public GameLoadCall(String gameId, boolean forceReload, int requestType) {
    this.gameId = gameId;
    this.forceReload = forceReload;
    this.requestType = requestType;
  }

  @Override
  public final void accept(Object apiClient, Object completionSource) throws RemoteException {
    ((l_2) apiClient).l((TaskCompletionSource) completionSource, gameId, forceReload, requestType);
  }
}
