/*
 * Exposes the games client's calls as Tasks. loadGames, signOut and fetch each wrap a remote call
 * in a TaskApiCall and hand it to the provider's GoogleApi as a read or a write, while loadPlayer
 * passes a ready-made call. Every call runs through run, which holds the shared component's lock
 * while it executes.
 */
package games.tasks;

import android.app.Application;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.internal.y_2;
import com.google.android.gms.tasks.Task;

import shared.SharedComponent;

/**
 * The shared games client: each call runs through the provider's GoogleApi, one at a time under the
 * shared component. Its game is the given id, or this package's game when that is null.
 */
final class GamesTaskClientImpl implements GamesTaskClient {

  private final y_2 games;
  private final SharedComponent sharedComponent;
  private final GamesApiProvider apiProvider;
  private final String gameId;

  GamesTaskClientImpl(Application application, y_2 games, SharedComponent sharedComponent,
      GamesApiProvider apiProvider, String gameId) {
    this.games = games;
    this.sharedComponent = sharedComponent;
    this.apiProvider = apiProvider;
    // A null id falls back to the application's package name, and that is the id loadGames sends.
    this.gameId = gameId != null ? gameId : application.getPackageName();
  }

  @Override
  public Task loadPlayer() {
    return run(PlayerLoadCall.instance);
  }

  @Override
  public Task loadGames() {
    return run(api -> api.doRead(call(new GameLoadCall(gameId, false, 0))));
  }

  @Override
  public Task signOut() {
    return run(api -> api.doWrite(call(new SignOutRemoteCall(games.player()))));
  }

  @Override
  public Task fetch(ClientRequest uiRequest) {
    return run(api -> api.doRead(call(new GameDetailsLoadCall(
        uiRequest.gameId, uiRequest.forceReload, uiRequest.showPopups, uiRequest.requestType))));
  }

  /**
   * This only wraps the remote call. Whether it goes out as a read or a write is the caller's
   * choice of doRead or doWrite.
   */
  private static TaskApiCall call(RemoteCall remoteCall) {
    return TaskApiCall.builder().run(remoteCall).build();
  }

  /**
   * The api is fetched before the lock is taken. Only execute is serialized on sharedComponent, so
   * calls from several threads reach it one at a time.
   */
  private Task run(GamesApiCall call) {
    GoogleApi api = apiProvider.getApi();
    synchronized (sharedComponent) {
      return call.execute(api);
    }
  }
}
