/*
 * Carries a game id, two flags and a request type, and on accept completes the task directly with
 * the value returned by the service's w4 call, given those four values in that order.
 */
package games.tasks;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.games.internal.l_2;
import com.google.android.gms.games.internal.q_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GameDetailsLoadCall implements RemoteCall {

  public final String gameId;
  public final boolean forceReload;
  public final boolean showPopups;
  public final int requestType;

  public GameDetailsLoadCall(
      String gameId, boolean forceReload, boolean showPopups, int requestType) {
    this.gameId = gameId;
    // Assignment order differs from declaration order, but each field still receives its matching
    // parameter.
    this.showPopups = showPopups;
    this.forceReload = forceReload;
    this.requestType = requestType;
  }

  @Override
  public final void accept(Object apiClient, Object completionSource) throws RemoteException {
    ((TaskCompletionSource) completionSource).setResult(((q_2) ((l_2) apiClient).getService()).w4(gameId, forceReload, showPopups, requestType));
  }
}
