package games.tasks;

import android.app.Application;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.atomic.AtomicReference;

public final class GamesClientProvider {

  /**
   * Holds the one process-wide client; empty until the first getClient call.
   */
  private static final AtomicReference clientInstance = new AtomicReference<>();

  /** Returns the shared client, creating it on the first call. */
  public static GamesTaskClient getClient(Application application) {
    AtomicReference atomicReference = clientInstance;
    GamesTaskClient gamesTaskClient = (GamesTaskClient) atomicReference.get();
    if (gamesTaskClient != null) {
      return gamesTaskClient;
    }
    // Client type 9 and this application's package name are fixed for the shared client.
    GamesOptionsBuilder builder = GamesOptions.builder();
    builder.setClientType(9);
    builder.setPackageName(application.getPackageName());
    GamesOptions options = builder.build();
    com.google.android.gms.games.internal.y_2 gamesInternal = com.google.android.gms.games.internal.y_2.b(application);
    GamesTaskClientImpl newClient = new GamesTaskClientImpl(application, gamesInternal, shared.SharedComponent.getInstance(),
        new GamesApiProvider(application, gamesInternal, new ClientConfig(application, options), null), null);
    // If two threads race, only the first stored client wins; a losing thread drops its own copy
    // and returns the winner.
    while (!atomicReference.compareAndSet(null, newClient)) {
      if (atomicReference.get() != null) {
        break;
      }
    }
    // The reference is read again so every caller returns the stored instance, which the loop
    // guarantees is set.
    return (GamesTaskClient) Preconditions.checkNotNull((GamesTaskClient) clientInstance.get());
  }
}
