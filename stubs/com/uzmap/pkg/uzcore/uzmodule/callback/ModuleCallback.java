// Stand-in for the APICloud engine's com.uzmap.pkg.uzcore.uzmodule.callback.ModuleCallback, which no registry
// serves: how a module answers a page's script; the host implements it.
package com.uzmap.pkg.uzcore.uzmodule.callback;

import org.json.JSONObject;

public interface ModuleCallback {

    /** one answer; delete: whether the callback is done after it */
    void success(JSONObject ret, boolean delete);

    /** the module will send no more answers */
    void interrupt();
}
