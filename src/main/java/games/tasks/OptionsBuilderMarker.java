package games.tasks;

/**
 * Marks GamesOptions that come from a GamesOptionsBuilder.
 */
final class OptionsBuilderMarker {

  /**
   * Never instantiated; the class serves only as a type.
   */
  private OptionsBuilderMarker() {}
}
