// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: an ad it serves, with the material DeviceInfo reads. No ad server answers
// here, so no ad unit is ever filled in; the macro expansion has no macros to fill.
package com.sigmob.sdk.base.models;

public class BaseAdUnit {
    private final Material material = new Material();
    private final MacroCommon macroCommon = new MacroCommon();

    public static class Material {
        public int interaction_type;
        public String deeplink_url;
    }

    public static class MacroCommon {
        public String macroProcess(String url) {
            return url;
        }
    }

    public Material getMaterial() {
        return material;
    }

    public MacroCommon getMacroCommon() {
        return macroCommon;
    }
}
