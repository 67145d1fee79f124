/*
 * Connects through a remote-call body: when the API runs it, the bound client's service receives
 * the stored request together with an adapter that links the stored GamesClientImpl to the task's
 * completion source.
 */
package games.tasks;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectWithListenerCall implements RemoteCall {
  public final GamesClientImpl client;
  public final ConnectRequest request;

  public ConnectWithListenerCall(GamesClientImpl client, ConnectRequest request) {
    this.client = client;
    this.request = request;
  }

  @Override
  public final void accept(Object apiClient, Object source) throws RemoteException {
    // Both arguments arrive untyped from the RemoteCall contract, so a client of another type
    // fails here with ClassCastException.
    GamesClient gamesClient = (GamesClient) apiClient;
    TaskCompletionSource completionSource = (TaskCompletionSource) source;
    GamesService gamesService = gamesClient.getService();
    gamesService.connect(new ConnectCallbackAdapter(client, completionSource), request);
  }
}
