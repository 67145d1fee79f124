/*
 * Copies the winning line item's revenue, currency, identity, priority and accuracy into fields
 * that MediationLoader hands to onLoaded. The adapter parameters are left out.
 */
package mediation.sdk.internal.loading;

import mediation.sdk.internal.config.proto.model.AdUnitConfigProto;

/**
 * What the line item that won the waterfall tells of the impression.
 */
public class AdSourceImpression {
    public final String currency;
    public final long revenueMicros;
    public final String adSourceName;
    public final String lineItemId;
    public final String lineItemName;
    public final AdUnitConfigProto.LineItemPriority lineItemPriority;
    public final AdUnitConfigProto.RevenueAccuracy revenueAccuracy;

    public AdSourceImpression(AdUnitConfigProto.AdUnitConfig.LineItem lineItem) {
        currency = lineItem.currency;
        // The amount is kept unchanged in millionths of the currency unit.
        revenueMicros = lineItem.revenueMicros;
        adSourceName = lineItem.adSourceName;
        lineItemId = lineItem.lineItemId;
        lineItemName = lineItem.lineItemName;
        lineItemPriority = lineItem.lineItemPriority;
        revenueAccuracy = lineItem.revenueAccuracy;
    }
}
