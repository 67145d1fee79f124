/*
 * Holds one key string as a remote-call body; accept forwards the completion source and that key
 * to the client's o call instead of completing the task itself.
 */
package games.tasks;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.games.internal.l_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SignOutRemoteCall implements RemoteCall {

  public final String key;

  public SignOutRemoteCall(String key) {
    this.key = key;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    ((l_2) client).o((TaskCompletionSource) source, key);
  }
}
