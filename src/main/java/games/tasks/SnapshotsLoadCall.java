/*
 * Stateless singleton that queues the shared SnapshotsLoadRun body as a GoogleApi read under its
 * own method key and returns the resulting Task.
 */
package games.tasks;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class SnapshotsLoadCall implements GamesApiCall {

  public static final SnapshotsLoadCall instance = new SnapshotsLoadCall();

  private SnapshotsLoadCall() {}

  @Override
  public Task execute(GoogleApi api) {
    return api.doRead(TaskApiCall
        .builder()
        .run(SnapshotsLoadRun.instance)
        .setMethodKey(6714)
        .build());
  }
}
