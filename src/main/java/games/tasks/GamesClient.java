/*
 * Passes its context, looper, settings and connection callbacks up to l_2.
 */
package games.tasks;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.games.internal.l_2;

/**
 * The client that GoogleApi hands to every games call; its service is a GamesService.
 */
final class GamesClient extends l_2 {

  GamesClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      GamesOptions options,
      ConnectionCallbacks connectionCallbacks,
      OnConnectionFailedListener onConnectionFailedListener) {
    super(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
  }

  @Override
  public GamesService getService() {
    // Builds a new GamesService around the inherited games field on each call, so no service
    // object is kept between calls.
    return new GamesService(games);
  }
}
