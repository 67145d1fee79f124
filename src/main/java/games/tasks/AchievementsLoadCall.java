/*
 * Wraps a fixed read request as a stateless singleton: execute hands the shared
 * AchievementsLoadRun body to the GoogleApi read queue under its own method key and returns the
 * resulting Task.
 */
package games.tasks;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class AchievementsLoadCall implements GamesApiCall {

  public static final AchievementsLoadCall instance = new AchievementsLoadCall();

  private AchievementsLoadCall() {}

  @Override
  public Task execute(GoogleApi api) {
    return api.doRead(TaskApiCall
        .builder()
        .run(AchievementsLoadRun.instance)
        .setMethodKey(6710)
        .build());
  }
}
