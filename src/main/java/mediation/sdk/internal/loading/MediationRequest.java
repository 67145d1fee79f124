package mediation.sdk.internal.loading;

import mediation.sdk.internal.config.proto.model.AdUnitConfigProto;
import mediation.sdk.internal.config.proto.model.AdUnitFormatProto;

import java.util.List;

/**
 * A waterfall to run: the ad unit's format and its line items in order.
 */
public class MediationRequest {
    public final AdUnitFormatProto.AdUnitFormat format;
    public final List<AdUnitConfigProto.AdUnitConfig.LineItem> lineItems;

    public MediationRequest(AdUnitFormatProto.AdUnitFormat format, List<AdUnitConfigProto.AdUnitConfig.LineItem> lineItems) {
        this.format = format;
        // The list is kept as given, not copied; from MediationRequestBuilder it is a read-only
        // view of the config's items.
        this.lineItems = lineItems;
    }
}
