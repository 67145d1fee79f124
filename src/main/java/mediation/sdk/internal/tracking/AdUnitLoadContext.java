package mediation.sdk.internal.tracking;

import mediation.sdk.internal.config.proto.model.AdUnitConfigProto;

import java.util.UUID;

/**
 * The context of a load whose ad-unit config has arrived: a new impression id for that config.
 */
public class AdUnitLoadContext implements LoadContext {
    /**
     * A new random id for each context, so each config arrival counts as one impression.
     */
    private final String impressionId = UUID.randomUUID().toString();
    private final AdUnitConfigProto.AdUnitConfig adUnitConfig;

    public AdUnitLoadContext(AdUnitConfigProto.AdUnitConfig adUnitConfig) {
        this.adUnitConfig = adUnitConfig;
    }

    @Override
    public String getImpressionId() {
        return impressionId;
    }

    @Override
    public String toString() {
        // Needs a config that has an ad unit, because getAdUnit() is null for an unknown id.
        return "impression " + impressionId + " of " + adUnitConfig.getAdUnit().getName();
    }
}
