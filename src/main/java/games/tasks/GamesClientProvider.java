/*
 * Lazily builds one process-wide GamesTaskClient from the Application, with options fixed to
 * client type 9 and the app's package name, and caches it in a static AtomicReference so later
 * calls return that same instance.
 */
package games.tasks;

import android.app.Application;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.y_2;

import shared.SharedComponent;

import java.util.concurrent.atomic.AtomicReference;

public final class GamesClientProvider {

  private static final AtomicReference<GamesTaskClient> clientInstance = new AtomicReference<>();

  /** Returns the shared client, creating it on the first call. */
  public static GamesTaskClient getClient(Application application) {
    GamesTaskClient gamesTaskClient = clientInstance.get();
    if (gamesTaskClient != null) {
      return gamesTaskClient;
    }
    GamesOptionsBuilder builder = GamesOptions.builder();
    builder.setClientType(9);
    builder.setPackageName(application.getPackageName());
    GamesOptions options = builder.build();
    y_2 gamesInternal = y_2.b(application);
    GamesTaskClientImpl newClient = new GamesTaskClientImpl(application, gamesInternal, SharedComponent.getInstance(),
        new GamesApiProvider(application, gamesInternal, new ClientConfig(application, options), null), null);
    // When two threads race, each builds a client but only the first compareAndSet wins; the loser
    // breaks out and returns the winner's instance, dropping its own.
    while (!clientInstance.compareAndSet(null, newClient)) {
      if (clientInstance.get() != null) {
        break;
      }
    }
    return Preconditions.checkNotNull(clientInstance.get());
  }
}
