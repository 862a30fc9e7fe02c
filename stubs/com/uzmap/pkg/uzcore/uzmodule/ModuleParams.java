// Stand-in for the APICloud engine's com.uzmap.pkg.uzcore.uzmodule.ModuleParams, which no registry serves:
// the parameters a page's script passes to a module, as a JSON object the host hands in.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModuleParams {

    private final JSONObject params;

    public ModuleParams(JSONObject params) {
        this.params = params != null ? params : new JSONObject();
    }

    public String optString(String name) {
        return params.isNull(name) ? null : params.optString(name);
    }

    public JSONArray optJSONArray(String name) {
        return params.optJSONArray(name);
    }

    public JSONObject optJSONObject(String name) {
        return params.optJSONObject(name);
    }
}
