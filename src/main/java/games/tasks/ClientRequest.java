package games.tasks;

/**
 * What the game asks the games service of a game through GamesTaskClient.fetch.
 */
public final class ClientRequest {

  /**
   * All fields are final and set only by the constructor. Nothing checks their values.
   */
  public final String gameId;
  public final boolean forceReload;
  public final boolean showPopups;
  public final int requestType;

  public ClientRequest(String gameId, boolean forceReload, boolean showPopups, int requestType) {
    this.gameId = gameId;
    this.forceReload = forceReload;
    this.showPopups = showPopups;
    this.requestType = requestType;
  }
}
