// Part of the company server's stand-in: CommonCompanyPost, which runs the operation named by the
// form field Method with the JSON object in the form field Paramters.
package companyserver;

import static companyserver.CompanyServer.fail;
import static companyserver.CompanyServer.find;
import static companyserver.CompanyServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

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
            case "CheckRoomGetTaskList":
                return ok(taskList(p));
            case "CheckRoomGetOperatorInfo":
                return ok(operatorInfo(p));
            default:
                return fail("未知的方法: " + method);
        }
    }

    // CheckRoomGetTaskList: the operator's tasks, IsCheck "0" pending / "1" checked, AddrStr a part
    // of the address (小区, 大楼, 房间编号), paged
    private JsonArray taskList(JsonObject p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (!text(task, "OperatorName").equals(text(p, "OperatorName"))
                    || p.has("IsCheck") && !text(task, "是否已稽查").equals(text(p, "IsCheck"))) {
                continue;
            }
            JsonObject row = roomRow(find(server.table("rooms"), "I_RoomID", text(task, "I_RoomID")));
            String address = text(row, "小区名称") + text(row, "大楼名称") + text(row, "房间编号");
            if (!address.contains(text(p, "AddrStr"))) {
                continue;
            }
            for (String key : task.keySet()) {
                row.add(key, task.get(key));
            }
            rows.add(row);
        }
        return page(rows, p);
    }

    // CheckRoomGetOperatorInfo: the operator's defaults and permission flags, one row
    private JsonArray operatorInfo(JsonObject p) {
        JsonArray rows = new JsonArray();
        JsonObject operator = find(server.table("operators"), "OperatorName", text(p, "OperatorName"));
        JsonObject row = new JsonObject();
        for (String key : new String[]{"C_OperatorName", "C_DefaultType", "C_DefaultItem", "I_IsAddBackGround",
                "I_IsAllowSelectImage", "I_IsAllowQueryRoom", "I_IsAllowQueryLocation", "I_IsMustUpLoadImage",
                "I_IsMustUpLoadPosition", "I_IsMustUpLoadIRemark"}) {
            row.add(key, operator.get(key.equals("C_OperatorName") ? "OperatorName" : key));
        }
        rows.add(row);
        return rows;
    }

    /** A room with the names of its building and the network above it. */
    JsonObject roomRow(JsonObject room) {
        JsonObject row = room.deepCopy();
        row.addProperty("小区名称", "");
        JsonObject node = find(server.table("tree"), "BushuID", text(room, "BuildingID"));
        String[] names = {"", "", "网所名称", "热站名称", "小区名称", "大楼名称"};
        while (node != null) {
            row.addProperty(names[Integer.parseInt(text(node, "LevelID"))], text(node, "BushuName"));
            node = find(server.table("tree"), "BushuID", text(node, "ParentID"));
        }
        return row;
    }

    /** Page CurrentPage (from 1) of RecordCount rows. */
    static JsonArray page(List<JsonObject> rows, JsonObject p) {
        int count = Integer.parseInt(text(p, "RecordCount"));
        int from = (Integer.parseInt(text(p, "CurrentPage")) - 1) * count;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < rows.size() && i < from + count; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    /** A field's text, "" when it is missing or null. */
    static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
