package shared;

/**
 * The one component per process that the games calls share: they run one at a time under it.
 */
public final class SharedComponent {

  /**
   * This is created eagerly when the class loads, so getInstance never returns null.
   */
  private static final SharedComponent instance = new SharedComponent();

  private SharedComponent() {}

  public static SharedComponent getInstance() {
    return instance;
  }
}
