// Stand-in for the host framework's matching rules: keeps a reply's Map as JSON of its children's names and texts.
package kd.ebg.aqap.common.framework.match;

import com.google.gson.JsonObject;

import org.jdom2.Element;

public class MatchRule {
    private static final MatchRule INSTANCE = new MatchRule();
    public static MatchRule getInstance() { return INSTANCE; }

    public String getDetailJsonWithStructuredData(Element map) {
        JsonObject json = new JsonObject();
        for (Element child : map.getChildren()) json.addProperty(child.getName(), child.getText());
        return json.toString();
    }
}
