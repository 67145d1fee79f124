package games.tasks;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Connects through the service and reports back via an adapter on the given client.
 */
public final class ConnectWithListenerCall implements RemoteCall {
  public final GamesClientImpl client;
  public final ConnectRequest request;

  public ConnectWithListenerCall(GamesClientImpl client, ConnectRequest request) {
    this.client = client;
    this.request = request;
  }

  @Override
  public final void accept(Object any_client, Object any_completionSource) throws RemoteException {
    GamesClientImpl cl = this.client;
    ConnectRequest request = this.request;
    // The untyped arguments must be a GamesClient and a TaskCompletionSource, or the casts throw.
    GamesClient client = (GamesClient) any_client;
    TaskCompletionSource completionSource = (TaskCompletionSource) any_completionSource;
    GamesService gamesService = (GamesService) client.getService();
    // The adapter ties the outcome back to both the client and the task.
    gamesService.connect(new ConnectCallbackAdapter(cl, completionSource), request);
  }
}
