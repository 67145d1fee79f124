package mediation.sdk.internal.tracking;

/**
 * What the events of one load share.
 */
public interface LoadContext {
    /**
     * The impression id that every event of one load shares.
     */
    String getImpressionId();
}
