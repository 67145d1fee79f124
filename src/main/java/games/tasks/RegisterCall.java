/*
 * Holds a key and an int value as a remote-call body; accept forwards the completion source, both
 * values and the fixed flags true then false to the client's i call.
 */
package games.tasks;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.games.internal.l_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterCall implements RemoteCall {

  public final String key;
  public final int value;

  public RegisterCall(String key, int value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    ((l_2) client).i((TaskCompletionSource) source, key, value, true, false);
  }
}
