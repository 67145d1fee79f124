/*
 * Stateless singleton that queues the shared CurrentPlayerLoadCall body as a GoogleApi read and
 * returns its Task, whose result is the value that body sets.
 */
package games.tasks;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class PlayerLoadCall implements GamesApiCall {

  public static final PlayerLoadCall instance = new PlayerLoadCall();

  private PlayerLoadCall() {}

  @Override
  public Task execute(GoogleApi api) {
    return api.doRead(TaskApiCall
        .builder()
        .run(CurrentPlayerLoadCall.instance)
        .setMethodKey(6692)
        .build());
  }
}
