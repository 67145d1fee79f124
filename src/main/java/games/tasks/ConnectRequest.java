package games.tasks;

/**
 * A connection to the games service for an account; signIn tells whether connecting signs it in.
 */
public final class ConnectRequest {

  public final String accountName;
  final boolean signIn;

  /**
   * Never signs in; only code in this package can ask to sign in.
   */
  public ConnectRequest(String accountName) {
    this(accountName, false);
  }

  ConnectRequest(String accountName, boolean signIn) {
    this.accountName = accountName;
    this.signIn = signIn;
  }
}
