/*
 * Provides a stateless remote-call body, shared as a singleton by PlayerLoadCall, that completes
 * the task at once with the value returned by the bound service's zzd call; a RemoteException from
 * that call propagates instead.
 */
package games.tasks;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.games.internal.l_2;
import com.google.android.gms.games.internal.q_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CurrentPlayerLoadCall implements RemoteCall {

  public static final CurrentPlayerLoadCall instance = new CurrentPlayerLoadCall();

  private CurrentPlayerLoadCall() {}

  @Override
  public final void accept(Object apiClient, Object completionSource) throws RemoteException {
    ((TaskCompletionSource) completionSource).setResult(((q_2) ((l_2) apiClient).getService()).zzd());
  }
}
