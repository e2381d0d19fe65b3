/*
 * Supplies the tracking library with SensorsTracker's common properties, rebuilt on each request
 * through the dynamic super properties callback.
 */
package analytics;

import com.talmevia.analytics.DynamicSuperPropertiesListener;

import org.json.JSONObject;

public final class SuperPropertiesProvider
implements DynamicSuperPropertiesListener {
    public SuperPropertiesProvider() {
    }

    @Override
    public final JSONObject getDynamicSuperProperties() {
        return SensorsTracker.buildCommonProperties();
    }

    public SuperPropertiesProvider(int unused) {
    }
}
