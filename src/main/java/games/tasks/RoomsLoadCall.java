/*
 * Holds a key and a reverse flag and, on execute, wraps them in a new RoomsLoadRemoteCall queued
 * as a GoogleApi read, returning the resulting Task to the caller.
 */
package games.tasks;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class RoomsLoadCall implements GamesApiCall {

  public final String key;
  public final boolean reverse;

  public RoomsLoadCall(String key, boolean reverse) {
    this.key = key;
    this.reverse = reverse;
  }

  @Override
  public final Task execute(GoogleApi apiClient) {
    return apiClient.doRead(TaskApiCall.builder()
        .run(new RoomsLoadRemoteCall(key, reverse))
        .setMethodKey(6702)
        .build());
  }
}
