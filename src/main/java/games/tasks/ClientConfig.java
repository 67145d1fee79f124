/*
 * Immutable holder pairing the Application with its GamesOptions; GamesClientProvider builds one
 * for GamesApiProvider.
 */
package games.tasks;

import android.app.Application;

final class ClientConfig {

  final Application application;
  final GamesOptions options;

  ClientConfig(Application application, GamesOptions options) {
    this.application = application;
    this.options = options;
  }
}
