package games.tasks;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;

/**
 * A games call that runs its remote step through a GoogleApi.
 */
public interface GamesApiCall {

  /**
   * Returns a raw Task whose result type each call decides.
   */
  Task execute(GoogleApi api);
}
