/*
 * Holds a single key string as a remote-call body; accept passes the completion source and that
 * key to the client's t call rather than setting a result itself.
 */
package games.tasks;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.games.internal.l_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveFriendCall implements RemoteCall {

  public final String key;

  public RemoveFriendCall(String key) {
    this.key = key;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    ((l_2) client).t((TaskCompletionSource) source, key);
  }
}
