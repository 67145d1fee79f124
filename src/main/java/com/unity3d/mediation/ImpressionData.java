/*
 * Holds an immutable snapshot of one impression, copied from a Builder whose public fields the ad
 * fills in as it loads. Every value, revenue and priority included, is kept as a String. A field
 * the builder left unset is null here.
 */
package com.unity3d.mediation;

/**
 * What is known of one shown impression: the ad unit, the line item that filled it and its revenue.
 */
public final class ImpressionData {
    public final String adUnitId;
    public final String appVersion;
    public final String country;
    public final String adUnitFormat;
    public final String adUnitName;
    public final String impressionId;
    public final String currency;
    public final String publisherRevenuePerImpression;
    public final String publisherRevenuePerImpressionInMicros;
    public final String adSourceName;
    public final String lineItemId;
    public final String lineItemName;
    public final String lineItemPriority;
    public final String adSourceInstance;
    public final String revenueAccuracy;

    /**
     * Private, so Builder.build is the only way to make one. Each field is copied one by one, so a
     * field added to both classes but not copied here stays null.
     */
    private ImpressionData(Builder builder) {
        adUnitId = builder.adUnitId;
        appVersion = builder.appVersion;
        country = builder.country;
        adUnitFormat = builder.adUnitFormat;
        adUnitName = builder.adUnitName;
        impressionId = builder.impressionId;
        currency = builder.currency;
        publisherRevenuePerImpression = builder.publisherRevenuePerImpression;
        publisherRevenuePerImpressionInMicros = builder.publisherRevenuePerImpressionInMicros;
        adSourceName = builder.adSourceName;
        lineItemId = builder.lineItemId;
        lineItemName = builder.lineItemName;
        lineItemPriority = builder.lineItemPriority;
        adSourceInstance = builder.adSourceInstance;
        revenueAccuracy = builder.revenueAccuracy;
    }

    /**
     * Filled by the ad while it loads; build() takes a copy when the impression happens.
     */
    public static final class Builder {
        /**
         * Public and mutable so that the ad can set each value as it learns it, before build.
         */
        public String adUnitId;
        public String appVersion;
        public String country;
        public String adUnitFormat;
        public String adUnitName;
        public String impressionId;
        public String currency;
        public String publisherRevenuePerImpression;
        public String publisherRevenuePerImpressionInMicros;
        public String adSourceName;
        public String lineItemId;
        public String lineItemName;
        public String lineItemPriority;
        public String adSourceInstance;
        public String revenueAccuracy;

        /**
         * Each call makes a new instance from the builder's current values; changing the builder
         * afterwards does not touch instances already built.
         */
        public ImpressionData build() {
            return new ImpressionData(this);
        }
    }
}
