/*
 * Stateless singleton that queues the shared InvitesLoadRun body as a GoogleApi read, tagged with
 * its own method key, and returns the resulting Task.
 */
package games.tasks;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class InvitesLoadCall implements GamesApiCall {

  public static final InvitesLoadCall instance = new InvitesLoadCall();

  private InvitesLoadCall() {}

  @Override
  public Task execute(GoogleApi api) {
    return api.doRead(TaskApiCall
        .builder()
        .run(InvitesLoadRun.instance)
        .setMethodKey(6709)
        .build());
  }
}
