/*
 * Reads one ad unit's config JSON into plain objects: a bidding flag, a country, an optional ad
 * unit with name and format, and line items in waterfall order. Required fields are read with
 * getString, getLong or getJSONArray, so a missing one throws JSONException. Enum fields go
 * through valueOf, which throws IllegalArgumentException for an unknown name. AdUnitConfigLoader
 * turns both into IOException.
 */
package mediation.sdk.internal.config.proto.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The config service's answer for one ad unit, read from its JSON.
 */
public final class AdUnitConfigProto {
    private AdUnitConfigProto() {}

    public static final class AdUnitConfig {
        public final boolean biddingEnabled;
        private final String country;
        private final AdUnit adUnit;
        private final List<LineItem> lineItems = new ArrayList<>();

        public AdUnitConfig(JSONObject json) throws JSONException {
            // A missing biddingEnabled reads as false.
            biddingEnabled = json.optBoolean("biddingEnabled");
            country = json.optString("country");
            JSONObject adUnitJson = json.optJSONObject("adUnit");
            // An absent adUnit leaves this null. Code that reads the format or name must handle
            // that case.
            adUnit = adUnitJson == null ? null : new AdUnit(adUnitJson);
            // lineItems is required. An empty array gives an empty waterfall, which
            // MediationLoader ends with NO_FILL.
            JSONArray lineItemsJson = json.getJSONArray("lineItems");
            for (int i = 0; i < lineItemsJson.length(); i++) {
                lineItems.add(new LineItem(lineItemsJson.getJSONObject(i)));
            }
        }

        public String getCountry() {
            return country;
        }

        /**
         * @return the ad unit, or null when the service knows none of that id.
         */
        public AdUnit getAdUnit() {
            return adUnit;
        }

        /**
         * @return the line items in waterfall order.
         */
        public List<LineItem> getLineItems() {
            // This is a read-only view over the config's own list, so callers cannot reorder or
            // change the waterfall.
            return Collections.unmodifiableList(lineItems);
        }

        public static final class AdUnit {
            private final String name;
            private final AdUnitFormatProto.AdUnitFormat format;

            AdUnit(JSONObject json) throws JSONException {
                name = json.getString("name");
                // The name must match a constant exactly. "REWARDED" works, while "rewarded"
                // throws IllegalArgumentException.
                format = AdUnitFormatProto.AdUnitFormat.valueOf(json.getString("format"));
            }

            public String getName() {
                return name;
            }

            public AdUnitFormatProto.AdUnitFormat getFormat() {
                return format;
            }
        }

        /**
         * One step of the waterfall: an ad source with the parameters its adapter needs.
         */
        public static final class LineItem {
            public final String adSourceName;
            public final String lineItemId;
            public final String lineItemName;
            public final LineItemPriority lineItemPriority;
            public final long revenueMicros;
            public final String currency;
            public final RevenueAccuracy revenueAccuracy;
            public final Map<String, String> adapterParameters = new HashMap<>();

            LineItem(JSONObject json) throws JSONException {
                adSourceName = json.getString("adSourceName");
                lineItemId = json.getString("lineItemId");
                lineItemName = json.getString("lineItemName");
                lineItemPriority = LineItemPriority.valueOf(json.getString("lineItemPriority"));
                // The amount is in millionths of the currency unit, so 2500000 stands for 2.5.
                revenueMicros = json.getLong("revenueMicros");
                currency = json.getString("currency");
                revenueAccuracy = RevenueAccuracy.valueOf(json.getString("revenueAccuracy"));
                // adapterParameters is optional. When it is absent, the map stays empty.
                JSONObject parameters = json.optJSONObject("adapterParameters");
                if (parameters != null) {
                    for (Iterator<String> names = parameters.keys(); names.hasNext(); ) {
                        String name = names.next();
                        adapterParameters.put(name, parameters.getString(name));
                    }
                }
            }
        }
    }

    public enum LineItemPriority {
        LOW,
        MEDIUM,
        HIGH;

        /**
         * Returns the constant itself, and getName returns its Java name, the same text valueOf
         * reads from JSON.
         */
        public LineItemPriority getValueDescriptor() {
            return this;
        }

        public String getName() {
            return name();
        }
    }

    public enum RevenueAccuracy {
        UNDISCLOSED,
        ESTIMATED,
        PRECISE;

        public RevenueAccuracy getValueDescriptor() {
            return this;
        }

        public String getName() {
            return name();
        }
    }
}
