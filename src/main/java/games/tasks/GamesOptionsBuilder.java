package games.tasks;

/**
 * Builds GamesOptions; unset, the client type is 0 and there is no package name.
 */
public final class GamesOptionsBuilder {

  /**
   * Passed unchanged into every GamesOptions this builder makes.
   */
  private final OptionsBuilderMarker marker;
  private int clientType;
  private String packageName;

  GamesOptionsBuilder(OptionsBuilderMarker marker) {
    this.marker = marker;
  }

  public GamesOptionsBuilder setClientType(int clientType) {
    this.clientType = clientType;
    return this;
  }

  public GamesOptionsBuilder setPackageName(String packageName) {
    this.packageName = packageName;
    return this;
  }

  /**
   * Reads the current values. The builder can be reused, and each call makes a new GamesOptions.
   */
  public GamesOptions build() {
    return new GamesOptions(clientType, packageName, marker);
  }
}
