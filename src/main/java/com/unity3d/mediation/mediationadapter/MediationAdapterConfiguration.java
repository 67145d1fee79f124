package com.unity3d.mediation.mediationadapter;

import java.util.Map;

/**
 * The adapter parameters of one line item, as the ad-unit config gives them.
 */
public class MediationAdapterConfiguration {
    /**
     * Held as given, not copied, so changes made by the map's owner show through. A null map makes
     * every lookup throw NullPointerException.
     */
    private final Map<String, String> adapterParameters;

    public MediationAdapterConfiguration(Map<String, String> adapterParameters) {
        this.adapterParameters = adapterParameters;
    }

    /**
     * @return the parameter's value, or null when the line item has none of that name.
     */
    public String getAdapterParameter(String name) {
        return adapterParameters.get(name);
    }
}
