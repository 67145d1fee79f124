package games.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the connect task of a client with what the games service answered.
 */
final class ConnectCallbackAdapter {

  /** The client whose connect this answers. */
  final GamesClientImpl client;
  /**
   * Completes the connect task that the client returned.
   */
  private final TaskCompletionSource completionSource;

  ConnectCallbackAdapter(GamesClientImpl client, TaskCompletionSource completionSource) {
    this.client = client;
    this.completionSource = completionSource;
  }

  /** The service connected; player is the signed-in player's id, or null when none is. */
  void onConnected(String player) {
    // Call at most once, because setResult throws when the task is already complete. A null player
    // completes the task with a null result.
    completionSource.setResult(player);
  }
}
