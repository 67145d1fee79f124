/*
 * Carries one flag as a remote-call body; accept hands the completion source and that flag to the
 * client's j call rather than setting a result itself.
 */
package games.tasks;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.games.internal.l_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PopupsSetCall implements RemoteCall {

  public final boolean enabled;

  public PopupsSetCall(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public final void accept(Object client, Object source) throws RemoteException {
    ((l_2) client).j((TaskCompletionSource) source, enabled);
  }
}
