// Part of the company server's stand-in: CommonCompanyPost, which runs the operation named by the
// form field Method with the JSON object in the form field Paramters.
package companyserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static companyserver.CompanyServer.fail;

class Gateway {

    private final CompanyServer server;

    Gateway(CompanyServer server) {
        this.server = server;
    }

    JsonObject call(CompanyServer.Request request) {
        String text = request.param("Paramters");
        JsonObject p = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        String method = request.param("Method");
        switch (method) {
            default:
                return fail("未知的方法: " + method);
        }
    }

    /** A parameter's text, "" when it is missing. */
    static String text(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsString() : "";
    }
}
