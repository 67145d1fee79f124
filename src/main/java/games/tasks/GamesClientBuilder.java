/*
 * Supplies the Api client builder that the GoogleApi machinery calls to create a GamesClient; it
 * only forwards its arguments, casting the untyped options object to GamesOptions.
 */
package games.tasks;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class GamesClientBuilder extends Api.AbstractClientBuilder {

  GamesClientBuilder() {}

  /** Creates the GamesClient for the given options. */
  @Override
  public final Api.Client buildClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      Object o,
      ConnectionCallbacks connectionCallbacks,
      OnConnectionFailedListener onConnectionFailedListener) {
    // The options argument must be a GamesOptions or null; any other type throws
    // ClassCastException at this cast.
    return new GamesClient(
        context, looper, clientSettings, (GamesOptions) o, connectionCallbacks, onConnectionFailedListener);
  }
}
