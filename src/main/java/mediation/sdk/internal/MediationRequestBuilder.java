package mediation.sdk.internal;

import mediation.sdk.internal.config.proto.model.AdUnitConfigProto;
import mediation.sdk.internal.loading.MediationRequest;

/**
 * Makes the waterfall request of an ad-unit config: its format and its line items in order.
 */
public class MediationRequestBuilder {
    private final AdUnitConfigProto.AdUnitConfig adUnitConfig;

    public MediationRequestBuilder(AdUnitConfigProto.AdUnitConfig adUnitConfig) {
        this.adUnitConfig = adUnitConfig;
    }

    public MediationRequest build() {
        // Needs a config that has an ad unit, because getAdUnit() is null for an id the service
        // does not know.
        return new MediationRequest(adUnitConfig.getAdUnit().getFormat(), adUnitConfig.getLineItems());
    }
}
