// Stand-in for the heating company's server: the endpoints the app calls, over HTTP, with their
// data in memory, seeded from data.json beside this class. The tests and the start run it.
package companyserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class CompanyServer {

    /** errmsg of a reply to a call without a valid token */
    public static final String RELOGIN = "You have logged out,please relogin";

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Gateway gateway = new Gateway(this);
    /** the tables of data.json, changed by the calls */
    private JsonObject data;
    /** token -> operator row */
    private final Map<String, JsonObject> tokens = new HashMap<>();

    public CompanyServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the data of data.json; every token is forgotten. */
    public synchronized void reset() {
        InputStream in = CompanyServer.class.getResourceAsStream("data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
    }

    /** A table of the data, e.g. "operators"; the live rows, not a copy. */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/files/")) {
            sendFile(exchange);
            return;
        }
        JsonObject reply;
        try {
            Request request = new Request(exchange);
            synchronized (this) {
                reply = route(exchange.getRequestURI().getPath(), request);
            }
        } catch (RuntimeException e) {
            reply = fail("服务器错误: " + e);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // /files/<name>: a file the server offers, e.g. the app's update package
    private synchronized void sendFile(HttpExchange exchange) throws IOException {
        JsonObject file = find(table("files"), "name", exchange.getRequestURI().getPath().substring("/files/".length()));
        byte[] body = file == null ? new byte[0] : Base64.getDecoder().decode(file.get("Bytes").getAsString());
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // GetAppVersion: the newest version, its notes, the oldest version still allowed (isup) and
    // the link to its package
    private JsonObject appVersion(Request request) {
        JsonArray versions = table("versions");
        JsonObject newest = versions.get(versions.size() - 1).getAsJsonObject().deepCopy();
        newest.addProperty("url", "http://" + request.header("Host") + "/files/" + newest.remove("file").getAsString());
        return newest;
    }

    private JsonObject route(String path, Request request) {
        switch (path) {
            case "/GetAppVersion":
                return appVersion(request);
            case "/LoginByAccount":
                return login(request);
            case "/Register":
                return register(request);
            case "/GetCompanyList":
                return ok(companyList());
            case "/upload":
                return upload(request);
            default:
        }
        JsonObject operator = tokens.get(request.header("token"));
        if (operator == null) {
            JsonObject reply = new JsonObject();
            reply.addProperty("errcode", "1000");
            reply.addProperty("errmsg", RELOGIN);
            return reply;
        }
        request.operator = operator;
        request.company = company(operator.get("customer_id").getAsString());
        switch (path) {
            case "/CommonCompanyPost":
                return gateway.call(request);
            case "/uploadfiletocompany":
                return link(request);
            case "/JC_GetDBLayer":
                return ok(gateway.floorPlan(request.param("BuildingID")));
            case "/GetChargeYearList":
                return ok(table("chargeYears"));
            case "/GetBusinessAttachmentFromCompany":
                return ok(gateway.attachments(request));
            case "/GetChargeYear":
                return ok(find(table("chargeYears"), "IsNowYear", "1"));
            default:
                return fail("未知的接口: " + path);
        }
    }

    // LoginByAccount: Source, Mobile, Password in the form body
    private JsonObject login(Request request) {
        JsonObject operator = find(table("operators"), "Mobile", request.param("Mobile"));
        if (operator == null || !operator.get("Password").getAsString().equals(request.param("Password"))) {
            return fail("手机号或密码错误");
        }
        if (!"1".equals(operator.get("approved").getAsString())) {
            return fail("账号正在审核中，请联系管理人员");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, operator);
        JsonObject company = company(operator.get("customer_id").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("code", "0");
        result.addProperty("token", token);
        result.addProperty("message", "登录成功");
        result.addProperty("contacts_id", operator.get("contacts_id").getAsString());
        result.addProperty("company", company.get("name").getAsString());
        result.addProperty("Post", operator.get("Post").getAsString());
        result.addProperty("OperatorName", operator.get("OperatorName").getAsString());
        result.addProperty("companyid", company.get("customer_id").getAsString());
        return ok(result);
    }

    // Register: Source, Name, Mobile, CusID, Code, Password, Post in the form body; the new operator
    // waits for approval, which is given outside the app.
    private JsonObject register(Request request) {
        if (company(request.param("CusID")) == null) {
            return fail("供热公司不存在");
        }
        if (find(table("operators"), "Mobile", request.param("Mobile")) != null) {
            return fail("用户已注册");
        }
        JsonObject operator = new JsonObject();
        operator.addProperty("Mobile", request.param("Mobile"));
        operator.addProperty("Password", request.param("Password"));
        operator.addProperty("OperatorName", request.param("Name"));
        operator.addProperty("Post", request.param("Post"));
        operator.addProperty("customer_id", request.param("CusID"));
        operator.addProperty("contacts_id", String.valueOf(table("operators").size() + 1));
        operator.addProperty("approved", "0");
        table("operators").add(operator);
        JsonObject reply = ok(null);
        reply.addProperty("data", "注册成功");
        return reply;
    }

    // upload: one multipart file part mFile, kept under a new media id
    private JsonObject upload(Request request) {
        Object[] file = request.files.get("mFile");
        if (file == null) {
            return fail("没有文件");
        }
        JsonObject media = new JsonObject();
        media.addProperty("mediaid", "M" + (table("media").size() + 1) + UUID.randomUUID().toString().substring(0, 8));
        media.addProperty("FileName", (String) file[0]);
        media.addProperty("Bytes", Base64.getEncoder().encodeToString((byte[]) file[1]));
        table("media").add(media);
        JsonObject result = new JsonObject();
        result.addProperty("mediaid", media.get("mediaid").getAsString());
        return ok(result);
    }

    // uploadfiletocompany: links the media (MediaIDs, FileNames: comma lists, pairwise) to a room
    // under the business key Cid / MD5 and the type Type
    private JsonObject link(Request request) {
        String[] ids = request.param("MediaIDs").split(",");
        String[] names = request.param("FileNames").split(",", -1);
        for (String id : ids) {
            if (find(table("media"), "mediaid", id) == null) {
                return fail("附件不存在: " + id);
            }
        }
        for (int i = 0; i < ids.length; i++) {
            JsonObject attachment = new JsonObject();
            attachment.addProperty("ID", String.valueOf(table("attachments").size() + 1));
            for (String key : new String[]{"Company", "RoomID", "Cid", "MD5", "Type", "Operator"}) {
                attachment.addProperty(key, request.param(key));
            }
            attachment.addProperty("mediaid", ids[i]);
            attachment.addProperty("FileName", i < names.length && !names[i].isEmpty()
                    ? names[i] : find(table("media"), "mediaid", ids[i]).get("FileName").getAsString());
            attachment.addProperty("AddDate", now());
            table("attachments").add(attachment);
        }
        return ok(null);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private JsonArray companyList() {
        JsonArray list = new JsonArray();
        for (JsonElement element : table("companies")) {
            JsonObject row = new JsonObject();
            row.add("customer_id", element.getAsJsonObject().get("customer_id"));
            row.add("name", element.getAsJsonObject().get("name"));
            list.add(row);
        }
        return list;
    }

    JsonObject company(String customerId) {
        return find(table("companies"), "customer_id", customerId);
    }

    public static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject ok(JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", "0");
        reply.addProperty("errmsg", "");
        if (result != null) {
            reply.add("data", result);
        }
        return reply;
    }

    static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", "1");
        reply.addProperty("errmsg", message);
        return reply;
    }

    /** One call: the URL's query, the form or multipart body, and who makes it. */
    static class Request {
        final Map<String, String> params = new LinkedHashMap<>();
        /** multipart file parts: field name -> [file name, bytes] */
        final Map<String, Object[]> files = new LinkedHashMap<>();
        private final HttpExchange exchange;
        JsonObject operator;
        JsonObject company;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        private void parseForm(String text) throws IOException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headersStart);
                if (next < 0) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    files.put(name, new Object[]{fileName, content});
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        private static String attribute(String headers, String name) {
            String key = " " + name + "=\"";
            int at = headers.indexOf(key);
            if (at < 0) {
                key = ";" + name + "=\"";
                at = headers.indexOf(key);
            }
            return at < 0 ? null : headers.substring(at + key.length(), headers.indexOf('"', at + key.length()));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
