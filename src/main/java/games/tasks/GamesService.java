package games.tasks;

import com.google.android.gms.games.internal.q_2;
import com.google.android.gms.games.internal.y_2;

/**
 * The games service as GamesClient reaches it, with the connect step.
 */
public class GamesService extends q_2 {

  GamesService(y_2 games) {
    super(games);
  }

  /** Connects, signing the request's account in when it asks to, and answers the signed-in player. */
  public void connect(ConnectCallbackAdapter callback, ConnectRequest request) {
    if (request.signIn) {
      games.signIn(request.accountName);
    }
    callback.onConnected(zzd());
  }
}
