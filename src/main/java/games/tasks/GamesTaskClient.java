/*
 * Defines the Task-returning client, served by GamesClientProvider, for player, game, sign-out and
 * fetch requests.
 */
package games.tasks;

import com.google.android.gms.tasks.Task;

public interface GamesTaskClient {

  Task loadPlayer();

  Task loadGames();

  Task signOut();

  Task fetch(ClientRequest uiRequest);
}
