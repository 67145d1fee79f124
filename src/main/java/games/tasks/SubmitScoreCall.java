/*
 * Holds a key and a long amount and, on execute, queues a new SubmitScoreRemoteCall through
 * doWrite rather than doRead, returning that Task.
 */
package games.tasks;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class SubmitScoreCall implements GamesApiCall {

  public final String key;
  public final long amount;

  public SubmitScoreCall(String key, long amount) {
    this.key = key;
    this.amount = amount;
  }

  @Override
  public final Task execute(GoogleApi apiClient) {
    // Shares method key 6707 with SubmitTagScoreCall.
    return apiClient.doWrite(TaskApiCall.builder()
        .run(new SubmitScoreRemoteCall(key, amount))
        .setMethodKey(6707)
        .build());
  }
}
