package games.tasks;

import android.content.Context;

/**
 * Provides entry points for creating instances of {@link GamesResultLoader}
 */
public final class GamesClientFactory {

  /**
   * Creates a loader for the given context and options.
   */
  public static GamesResultLoader create(Context application, GamesOptions options) {
    // Every call builds a new loader; nothing is cached here.
    return new GamesClientImpl(application, options);
  }
}
