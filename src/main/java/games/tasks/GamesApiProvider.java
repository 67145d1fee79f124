package games.tasks;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.games.internal.y_2;

/**
 * Makes the GoogleApi of the games Api for the config's options; its client reaches the given
 * games service state and is built on the given looper, or the main looper when it is null.
 */
final class GamesApiProvider {

  /**
   * One Api shared by every provider.
   */
  static final Api GAMES_API = new Api(new GamesClientBuilder());

  private final GoogleApi api;

  GamesApiProvider(Application application, y_2 games, ClientConfig config, Looper looper) {
    // The GoogleApi's context comes from config.application. The application argument only
    // supplies the main looper when looper is null.
    this.api = new GoogleApi(config.application, GAMES_API, config.options, new ClientSettings(games),
        looper != null ? looper : application.getMainLooper());
  }

  GoogleApi getApi() {
    return api;
  }
}
