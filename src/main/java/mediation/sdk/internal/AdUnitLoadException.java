package mediation.sdk.internal;

/**
 * The ad-unit config could not be had, or is not the ad unit that was asked for.
 */
public class AdUnitLoadException extends Exception {
    public AdUnitLoadException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause for stack traces.
     */
    public AdUnitLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
