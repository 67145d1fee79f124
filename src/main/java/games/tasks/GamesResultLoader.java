/*
 * Starts a connect request, optionally signing in, and returns a Task.
 */
package games.tasks;

import com.google.android.gms.tasks.Task;

public interface GamesResultLoader {

  Task connect(ConnectRequest request, boolean shouldSignIn);
}
