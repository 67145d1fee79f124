/*
 * Queues a tagged score write: execute wraps key, score and tag in a new SubmitTagScoreRemoteCall
 * sent through doWrite, under the same method key as SubmitScoreCall, and returns the Task.
 */
package games.tasks;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class SubmitTagScoreCall implements GamesApiCall {

  public final String key;
  public final long score;
  public final String tag;

  public SubmitTagScoreCall(String key, long score, String tag) {
    this.key = key;
    this.score = score;
    this.tag = tag;
  }

  @Override
  public final Task execute(GoogleApi apiClient) {
    return apiClient.doWrite(TaskApiCall.builder()
        .run(new SubmitTagScoreRemoteCall(key, score, tag))
        .setMethodKey(6707)
        .build());
  }
}
