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
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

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
            case "CheckRoomGetType":
                return ok(select("types", p));
            case "CheckRoomGetItem":
                return ok(select("items", p, "TypeName", "C_TypeName"));
            case "CheckRoomGetResult":
                return ok(select("results", p, "TypeName", "C_TypeName", "ItemName", "C_ItemName"));
            case "CheckRoomGetOperationImageType":
                return ok(select("operations", p, "OperationName", "C_OperationName"));
            case "CheckRoomAddRecord":
                return addRecord(request, p);
            case "CheckRoomGetBushuLevel":
                return ok(bushuLevel(request, p));
            case "CheckRoomGetBuildingTotalStop":
                return ok(buildingTotals(p));
            case "CheckRoomGetRoomList":
                return ok(roomList(request, p));
            case "CheckRoomQueryRecord":
                return ok(queryRecord(request, p));
            case "CheckRoomGetRoomImageType":
                return ok(server.table("roomImageTypes"));
            case "CheckRoomGetRoomOperator":
                return ok(roomOperators(request));
            case "CheckRoomGetNowYearPrice":
                return ok(server.table("prices"));
            case "CheckRoomGetOperationList":
                return ok(operationList(request, p));
            case "CheckRoomSetOperatorInfo":
                return setOperatorInfo(p);
            case "CheckRoomQueryLocationLastAll":
                return ok(lastLocations(request));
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

    /**
     * The rows of a table whose fields match the parameters, given as pairs of parameter and
     * field names; an empty or missing parameter matches every row.
     */
    private JsonArray select(String table, JsonObject p, String... pairs) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.table(table)) {
            boolean match = true;
            for (int i = 0; i < pairs.length; i += 2) {
                String wanted = text(p, pairs[i]);
                match &= wanted.isEmpty() || wanted.equals(text(element.getAsJsonObject(), pairs[i + 1]));
            }
            if (match) {
                rows.add(element);
            }
        }
        return rows;
    }

    // CheckRoomAddRecord: stores an inspection with every field sent and returns its id as AppID
    // (the same Num sent again gets the same record); the task is checked, the room counts one
    // more inspection and the operator's position is kept.
    private JsonObject addRecord(CompanyServer.Request request, JsonObject p) {
        JsonObject room = find(server.table("rooms"), "I_RoomID", text(p, "RoomID"));
        if (room == null) {
            return fail("房间不存在");
        }
        JsonObject record = find(server.table("records"), "Num", text(p, "Num"));
        if (record == null) {
            record = p.deepCopy();
            record.addProperty("ID", String.valueOf(10000 + server.table("records").size() + 1));
            if (text(p, "CheckRoomDate").isEmpty()) {
                // a record sent without its date is dated the day it arrives
                record.addProperty("CheckRoomDate", CompanyServer.now().substring(0, 10));
            }
            record.addProperty("customer_id", text(request.operator, "customer_id"));
            record.addProperty("AddTime", CompanyServer.now());
            server.table("records").add(record);
            JsonObject task = find(server.table("tasks"), "I_TaskID", text(p, "TaskID"));
            if (task != null) {
                task.addProperty("是否已稽查", "1");
            }
            room.addProperty("本年主动稽查次数", String.valueOf(Integer.parseInt(text(room, "本年主动稽查次数")) + 1));
            room.addProperty("最后主动稽查时间", text(p, "CheckRoomDate"));
            if (!text(p, "Latitude").isEmpty() && !text(p, "Longitude").isEmpty()) {
                request.operator.addProperty("C_Latitude", text(p, "Latitude"));
                request.operator.addProperty("C_Longitude", text(p, "Longitude"));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("AppID", text(record, "ID"));
        return ok(result);
    }

    // CheckRoomGetBushuLevel: with BushuID "0" the company's nodes of level LevelID (2 网所, 3 热站,
    // 4 小区, 5 大楼) whose name holds BushuName, else the children of node BushuID; Top at most
    private JsonArray bushuLevel(CompanyServer.Request request, JsonObject p) {
        JsonArray rows = new JsonArray();
        int top = text(p, "Top").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(text(p, "Top"));
        for (JsonElement element : server.table("tree")) {
            JsonObject node = element.getAsJsonObject();
            boolean wanted = text(p, "BushuID").equals("0")
                    ? text(node, "LevelID").equals(text(p, "LevelID")) && text(node, "BushuName").contains(text(p, "BushuName"))
                    : text(node, "ParentID").equals(text(p, "BushuID"));
            if (wanted && text(node, "customer_id").equals(text(request.operator, "customer_id")) && rows.size() < top) {
                rows.add(node);
            }
        }
        return rows;
    }

    // CheckRoomGetBuildingTotalStop: for each building of BuildingIDList its rooms (I_AllCount),
    // stopped rooms (I_StopCount) and rooms in arrears (I_TotalCount)
    private JsonArray buildingTotals(JsonObject p) {
        JsonArray rows = new JsonArray();
        for (String building : text(p, "BuildingIDList").split(",")) {
            int all = 0;
            int stopped = 0;
            int owing = 0;
            for (JsonElement element : server.table("rooms")) {
                JsonObject room = element.getAsJsonObject();
                if (text(room, "BuildingID").equals(building)) {
                    all++;
                    stopped += text(room, "本年开停").equals("停") ? 1 : 0;
                    owing += Double.parseDouble(text(room, "本年欠费金额")) > 0 ? 1 : 0;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("I_BuildingID", building);
            row.addProperty("I_AllCount", String.valueOf(all));
            row.addProperty("I_StopCount", String.valueOf(stopped));
            row.addProperty("I_TotalCount", String.valueOf(owing));
            rows.add(row);
        }
        return rows;
    }

    // CheckRoomGetRoomList: the company's rooms of building BuildingID, with card number CardNum or
    // with id RoomID ("0" and "" ask nothing); IsTotal "1" only those in arrears, IsStop "1" only
    // the stopped ones; the rows of charge year ChargeYear, the current one when it is not given
    private JsonArray roomList(CompanyServer.Request request, JsonObject p) {
        JsonArray rows = new JsonArray();
        String year = text(p, "ChargeYear").isEmpty()
                ? text(find(server.table("chargeYears"), "IsNowYear", "1"), "ChargeYear") : text(p, "ChargeYear");
        for (JsonElement element : server.table("rooms")) {
            JsonObject room = roomRow(element.getAsJsonObject());
            JsonObject building = find(server.table("tree"), "BushuID", text(room, "BuildingID"));
            if (text(building, "customer_id").equals(text(request.operator, "customer_id"))
                    && matches(p, "BuildingID", room, "BuildingID")
                    && matches(p, "CardNum", room, "房间卡号")
                    && matches(p, "RoomID", room, "I_RoomID")
                    && year.equals(text(room, "年度"))
                    && (!text(p, "IsTotal").equals("1") || Double.parseDouble(text(room, "本年欠费金额")) > 0)
                    && (!text(p, "IsStop").equals("1") || text(room, "本年开停").equals("停"))) {
                rows.add(room);
            }
        }
        return rows;
    }

    private static boolean matches(JsonObject p, String key, JsonObject row, String field) {
        String wanted = text(p, key);
        return wanted.isEmpty() || wanted.equals("0") || wanted.equals(text(row, field));
    }

    /**
     * JC_GetDBLayer: a building's floor plan. Cells (x, across) and floors (y, down, the top floor
     * first) are numbered from 1; each room is one positional row of Room.FieldValue whose
     * entries follow Room.fieldName.
     */
    JsonObject floorPlan(String buildingId) {
        List<JsonObject> rooms = new ArrayList<>();
        TreeSet<Integer> cells = new TreeSet<>();
        TreeSet<Integer> floors = new TreeSet<>(Collections.reverseOrder());
        for (JsonElement element : server.table("rooms")) {
            JsonObject room = element.getAsJsonObject();
            if (text(room, "BuildingID").equals(buildingId)) {
                rooms.add(room);
                cells.add(Integer.parseInt(text(room, "x")));
                floors.add(Integer.parseInt(text(room, "y")));
            }
        }
        JsonObject building = new JsonObject();
        building.addProperty("bhnx", "0");
        building.addProperty("ChaoXiang", "南");
        building.addProperty("YiDanYuanFX", "1");
        JsonObject cell = axis(cells, "x", "号");
        JsonObject floor = axis(floors, "y", "层");
        String[] names = {"x", "y", "C_RoomNum", "C_OwnerName", "M_Total", "M_Payment", "C_Mark", "I_RoomID"};
        JsonArray fieldName = new JsonArray();
        for (String name : names) {
            fieldName.add(name);
        }
        List<Integer> floorOrder = new ArrayList<>(floors);
        JsonArray values = new JsonArray();
        for (JsonObject room : rooms) {
            String state = text(room, "本年开停");
            String[] row = {text(room, "x"), String.valueOf(floorOrder.indexOf(Integer.parseInt(text(room, "y"))) + 1),
                    text(room, "房间编号"), text(room, "业主名称"), text(room, "M_Total"), text(room, "M_Payment"),
                    state.equals("停") || state.equals("断") ? state : "", text(room, "I_RoomID")};
            JsonArray value = new JsonArray();
            for (String entry : row) {
                value.add(entry);
            }
            values.add(value);
        }
        JsonObject roomTable = new JsonObject();
        roomTable.add("fieldName", fieldName);
        roomTable.add("FieldValue", values);
        JsonObject plan = new JsonObject();
        plan.add("building", building);
        plan.add("cell", cell);
        plan.add("floor", floor);
        plan.add("Room", roomTable);
        return plan;
    }

    /** One axis of the floor plan: positions from 1 on this axis, 0 on the other, and captions. */
    private static JsonObject axis(Collection<Integer> numbers, String along, String unit) {
        JsonArray x = new JsonArray();
        JsonArray y = new JsonArray();
        JsonArray caption = new JsonArray();
        int position = 0;
        for (int number : numbers) {
            position++;
            x.add(along.equals("x") ? String.valueOf(position) : "0");
            y.add(along.equals("y") ? String.valueOf(position) : "0");
            caption.add(number + unit);
        }
        JsonObject axis = new JsonObject();
        axis.add("x", x);
        axis.add("y", y);
        axis.add("caption", caption);
        return axis;
    }

    // CheckRoomQueryRecord: the records of OperatorName, or of the room RoomID, from BeginDate to
    // EndDate (稽查日期), of TypeName, ItemName, Result and ChargeYear when given; newest first, paged
    private JsonArray queryRecord(CompanyServer.Request request, JsonObject p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("records")) {
            JsonObject record = element.getAsJsonObject();
            String date = day(text(record, "CheckRoomDate"));
            boolean ofRoom = !text(p, "RoomID").isEmpty() && !text(p, "RoomID").equals("0");
            if (text(record, "customer_id").equals(text(request.operator, "customer_id"))
                    && (ofRoom ? text(record, "RoomID").equals(text(p, "RoomID"))
                        : text(record, "OperatorName").equals(text(p, "OperatorName")))
                    && (text(p, "BeginDate").isEmpty() || date.compareTo(day(text(p, "BeginDate"))) >= 0)
                    && (text(p, "EndDate").isEmpty() || date.compareTo(day(text(p, "EndDate"))) <= 0)
                    && matches(p, "TypeName", record, "TypeName") && matches(p, "ItemName", record, "ItemName")
                    && matches(p, "Result", record, "Result") && matches(p, "ChargeYear", record, "ChargeYear")) {
                JsonObject row = roomRow(find(server.table("rooms"), "I_RoomID", text(record, "RoomID")));
                row.addProperty("ID", text(record, "ID"));
                row.addProperty("I_OrderID", text(find(server.table("tasks"), "I_TaskID", text(record, "TaskID")), "I_OrderID"));
                row.addProperty("C_Num", text(record, "Num"));
                row.addProperty("稽查项目", text(record, "ItemName"));
                row.addProperty("稽查结果", text(record, "Result"));
                row.addProperty("稽查备注", text(record, "Remark"));
                row.addProperty("稽查日期", date);
                row.addProperty("稽查类型", operationName(record));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> {
            int byDate = text(b, "稽查日期").compareTo(text(a, "稽查日期"));
            return byDate != 0 ? byDate : Integer.parseInt(text(b, "ID")) - Integer.parseInt(text(a, "ID"));
        });
        return page(rows, p);
    }

    // CheckRoomGetOperationList: the company's vouchers of operation OperationID from BeginDate to
    // EndDate (优惠日期) and of the charge year ChargeYear when given, paged
    private JsonArray operationList(CompanyServer.Request request, JsonObject p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("vouchers")) {
            JsonObject voucher = element.getAsJsonObject();
            JsonObject room = roomRow(find(server.table("rooms"), "I_RoomID", text(voucher, "I_RoomID")));
            String date = day(text(voucher, "优惠日期"));
            if (text(find(server.table("tree"), "BushuID", text(room, "BuildingID")), "customer_id").equals(text(request.operator, "customer_id"))
                    && text(voucher, "I_OperationID").equals(text(p, "OperationID"))
                    && (text(p, "BeginDate").isEmpty() || date.compareTo(day(text(p, "BeginDate"))) >= 0)
                    && (text(p, "EndDate").isEmpty() || date.compareTo(day(text(p, "EndDate"))) <= 0)
                    && (text(p, "ChargeYear").isEmpty() || text(voucher, "优惠年度").equals(text(p, "ChargeYear")))) {
                for (String key : voucher.keySet()) {
                    room.add(key, voucher.get(key));
                }
                rows.add(room);
            }
        }
        return page(rows, p);
    }

    /**
     * GetBusinessAttachmentFromCompany: the files linked to the room RoomID under the business key
     * BusinessID (Cid or MD5) and the business type BusinessType (the operation's name or its
     * image type), with their bytes in Base64.
     */
    JsonArray attachments(CompanyServer.Request request) {
        String type = request.param("BusinessType");
        String imageType = text(find(server.table("operations"), "C_OperationName", type), "C_ImageType");
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.table("attachments")) {
            JsonObject attachment = element.getAsJsonObject();
            String id = request.param("BusinessID");
            if (text(attachment, "RoomID").equals(request.param("RoomID"))
                    && (text(attachment, "Cid").equals(id) || text(attachment, "MD5").equals(id))
                    && (text(attachment, "Type").equals(type) || text(attachment, "Type").equals(imageType))) {
                JsonObject row = new JsonObject();
                row.addProperty("ID", text(attachment, "ID"));
                row.addProperty("FileName", text(attachment, "FileName"));
                row.addProperty("Bytes", text(find(server.table("media"), "mediaid", text(attachment, "mediaid")), "Bytes"));
                row.addProperty("AddDate", text(attachment, "AddDate"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** A record's business: the operation it was made for, a user inspection when none. */
    String operationName(JsonObject record) {
        JsonObject operation = find(server.table("operations"), "I_OperationID", text(record, "OperationID"));
        return operation == null ? "用户稽查" : text(operation, "C_OperationName");
    }

    /** A date as yyyy-MM-dd, also from the y-M-d the date picker gives. */
    static String day(String date) {
        String[] parts = date.split("-");
        return parts.length < 3 ? date
                : String.format(Locale.US, "%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2].trim()));
    }

    // CheckRoomGetRoomOperator: the company's inspectors
    private JsonArray roomOperators(CompanyServer.Request request) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.table("operators")) {
            JsonObject operator = element.getAsJsonObject();
            if (text(operator, "customer_id").equals(text(request.operator, "customer_id")) && text(operator, "approved").equals("1")) {
                JsonObject row = new JsonObject();
                row.add("C_OperatorName", operator.get("OperatorName"));
                rows.add(row);
            }
        }
        return rows;
    }

    // CheckRoomQueryLocationLastAll: where each of the company's operators was last, as their
    // inspections reported it
    private JsonArray lastLocations(CompanyServer.Request request) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.table("operators")) {
            JsonObject operator = element.getAsJsonObject();
            if (text(operator, "customer_id").equals(text(request.operator, "customer_id")) && !text(operator, "C_Latitude").isEmpty()) {
                JsonObject row = new JsonObject();
                row.add("C_OperatorName", operator.get("OperatorName"));
                row.add("C_Latitude", operator.get("C_Latitude"));
                row.add("C_Longitude", operator.get("C_Longitude"));
                rows.add(row);
            }
        }
        return rows;
    }

    // CheckRoomSetOperatorInfo: the operator's default type and item ("" for none)
    private JsonObject setOperatorInfo(JsonObject p) {
        JsonObject operator = find(server.table("operators"), "OperatorName", text(p, "OperatorName"));
        if (operator == null) {
            return fail("稽查人员不存在");
        }
        operator.addProperty("C_DefaultType", text(p, "DefaultType"));
        operator.addProperty("C_DefaultItem", text(p, "DefaultItem"));
        return ok(null);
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

    /** A field's text, "" when it or the object is missing or null. */
    static String text(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
