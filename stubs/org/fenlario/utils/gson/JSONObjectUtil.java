// Stand-in for the host's JSONObjectUtil, on Gson.
package org.fenlario.utils.gson;

import com.google.gson.Gson;

public class JSONObjectUtil {
    private static final Gson gson = new Gson();

    public static String toJsonString(Object obj) {
        return gson.toJson(obj);
    }
}
