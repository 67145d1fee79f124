/*
 * Lists the two ad unit formats, read by name from config JSON. MediationManager picks the
 * interstitial adapter only for INTERSTITIAL.
 */
package mediation.sdk.internal.config.proto.model;

/**
 * The formats of an ad unit.
 */
public final class AdUnitFormatProto {
    private AdUnitFormatProto() {}

    public enum AdUnitFormat {
        INTERSTITIAL,
        REWARDED;

        public AdUnitFormat getValueDescriptor() {
            return this;
        }

        public String getName() {
            return name();
        }
    }
}
