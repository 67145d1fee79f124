/*
 * Holds a key and an int value as a remote-call body; accept passes the completion source, key and
 * value to the client's C call rather than setting a result here.
 */
package games.tasks;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.games.internal.l_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SetGravityCall implements RemoteCall {

  public final String key;
  public final int value;

  public SetGravityCall(String key, int value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    ((l_2) client).C((TaskCompletionSource) source, key, value);
  }
}
