/*
 * Keeps one GamesApiProvider built on the application context, whose looper is the main looper
 * because null is passed. connect runs each request as a write call through the GoogleApi and
 * returns its Task.
 */
package games.tasks;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.games.internal.y_2;
import com.google.android.gms.tasks.Task;

/**
 * Connects to the games service with the given options.
 */
final class GamesClientImpl implements GamesResultLoader {

  private final GamesApiProvider apiProvider;

  GamesClientImpl(Context context, GamesOptions options) {
    // Throws ClassCastException if the application context is not an Application.
    Application application = (Application) context.getApplicationContext();
    this.apiProvider = new GamesApiProvider(
        application, y_2.b(application), new ClientConfig(application, options), null);
  }

  @Override
  public Task connect(ConnectRequest request, boolean shouldSignIn) {
    // The request is copied with shouldSignIn replacing its own flag, so the caller's
    // ConnectRequest is left as it was.
    return apiProvider.getApi().doWrite(TaskApiCall.builder()
        .run(new ConnectWithListenerCall(this, new ConnectRequest(request.accountName, shouldSignIn)))
        .build());
  }
}
