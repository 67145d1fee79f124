/*
 * Carries query and paging arguments and, on execute, wraps them in a fresh PagedReadRemoteCall
 * queued as a GoogleApi read, returning that Task.
 */
package games.tasks;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public final class PagedReadCall implements GamesApiCall {

  public final String query;
  public final int page;
  public final int pageSize;
  public final int maxResults;
  public final boolean forceRefresh;

  public PagedReadCall(String query, int page, int pageSize, int maxResults, boolean forceRefresh) {
    this.query = query;
    this.page = page;
    this.pageSize = pageSize;
    this.maxResults = maxResults;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public final Task execute(GoogleApi apiClient) {
    // Fields are final, so each execute builds a new PagedReadRemoteCall with identical arguments.
    return apiClient.doRead(TaskApiCall.builder()
        .run(new PagedReadRemoteCall(query, page, pageSize, maxResults, forceRefresh))
        .setMethodKey(6704).build());
  }
}
