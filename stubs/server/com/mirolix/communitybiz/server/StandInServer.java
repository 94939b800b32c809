/*
 * Stand-in for the merchant server behind HttpUtils, which cannot be had here. It listens on this
 * machine at the address of the app's setting R.string.server_url, keeps a small shop in memory
 * (seeded by reset()) and answers every path that the app posts to, changing its data as each
 * request asks. Every reply is {"error": "0" or "1", "message": ..., "data": {...}}.
 */
package com.mirolix.communitybiz.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    /** Group-buy items a page of biz/tuan/tuan/items holds. */
    public static final int PAGE_SIZE = 4;

    private static final long DAY = 24 * 3600;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, String> lastBodies = new LinkedHashMap<>();
    private int inFlight;
    private long lastActivity;

    private JsonObject shop;
    private JsonObject bank;
    private List<String> banks;
    private Map<String, JsonObject> categories;
    private int nextCateId;
    private Map<String, JsonObject> items;
    private Map<String, JsonObject> comments;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        reset();
    }

    /** Starts listening on 127.0.0.1 at port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Puts back the seed data. */
    public synchronized void reset() {
        lastBodies.clear();
        shop = object("logo", "shop/logo.jpg", "title", "幸福里便利店", "info", "每天 8:00-22:00 营业");
        shop.add("verify", object("verify_dianzhu", "1", "verify_yyzz", "0", "verify_cy", "-1"));
        bank = object("account_name", "王小明", "account_type", "中国银行", "account_number", "6216610000000001");
        banks = new ArrayList<>(Arrays.asList("中国银行", "工商银行", "建设银行", "农业银行", "招商银行"));

        categories = new LinkedHashMap<>();
        nextCateId = 1;
        addCategory("0", "饮品", "1");
        addCategory("0", "主食", "2");
        nextCateId = 7;
        addCategory("1", "果汁", "1");
        addCategory("1", "奶茶", "2");
        addCategory("1", "咖啡", "3");
        addCategory("2", "米饭", "1");

        long now = System.currentTimeMillis() / 1000;
        items = new LinkedHashMap<>();
        String[][] seed = {
                {"双人套餐", "59", "120", "1"}, {"单人午餐", "25", "300", "1"}, {"下午茶", "18", "45", "1"},
                {"家庭套餐", "128", "80", "1"}, {"早餐券", "9", "500", "1"}, {"火锅套餐", "168", "30", "0"},
                {"烧烤套餐", "99", "60", "0"}, {"甜品拼盘", "35", "15", "0"}, {"果汁两杯", "20", "200", "0"},
                {"生日蛋糕", "188", "10", "0"}, {"周末特惠", "49", "75", "1"}, {"夜宵套餐", "39", "90", "0"}};
        for (int i = 0; i < seed.length; i++) {
            String id = String.valueOf(i + 1);
            // the last two ended five days ago, the others end in thirty days
            long ltime = i < 10 ? now + 30 * DAY : now - 5 * DAY;
            JsonObject item = object("tuan_id", id, "title", seed[i][0], "price", seed[i][1],
                    "sales", seed[i][2], "status", seed[i][3], "ltime", String.valueOf(ltime));
            items.put(id, item);
        }

        comments = new LinkedHashMap<>();
        JsonObject comment = object("comment_id", "12", "score", "4.5", "score_fuwu", "4",
                "score_kouwei", "5", "pei_time_label", "35分钟送达", "content", "味道不错，送得也快",
                "have_photo", "1", "dateline", "1700000000", "reply", "");
        comment.add("member", object("face", "face/12.jpg", "nickname", "小李"));
        comment.add("photo_list", gson.toJsonTree(Arrays.asList("photo/12-1.jpg", "photo/12-2.jpg")));
        comments.put("12", comment);
    }

    /** The JSON body last posted to path, or null. */
    public synchronized String lastBody(String path) {
        return lastBodies.get(path);
    }

    /** True when no request is open and none has been for quietMillis, counted from sinceMillis at the earliest. */
    public synchronized boolean isQuietFor(long quietMillis, long sinceMillis) {
        return inFlight == 0 && System.currentTimeMillis() - Math.max(lastActivity, sinceMillis) >= quietMillis;
    }

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (this) {
            inFlight++;
            lastActivity = System.currentTimeMillis();
        }
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            String body = read(exchange.getRequestBody());
            JsonObject reply;
            String json;
            synchronized (this) {
                lastBodies.put(path, body);
                JsonObject request = body.isEmpty() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
                reply = answer(path, request);
                json = gson.toJson(reply == null ? error("没有这个接口: " + path) : reply);
            }
            int status = reply == null ? 404 : 200;
            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            synchronized (this) {
                inFlight--;
                lastActivity = System.currentTimeMillis();
            }
        }
    }

    /** The reply to a request, or null for an unknown path. */
    private JsonObject answer(String path, JsonObject request) {
        switch (path) {
            case "biz/shop/shop/info":
                return ok(shop);
            case "biz/shop/shop/my_bank": {
                JsonObject data = new JsonObject();
                data.add("my_bank", bank);
                return ok(data);
            }
            case "biz/shop/shop/bank_list": {
                JsonObject data = new JsonObject();
                data.add("bank_list", gson.toJsonTree(banks));
                return ok(data);
            }
            case "biz/shop/shop/account":
                return saveAccount(request);
            case "biz/waimai/product/cate/items":
                return listCategories(text(request, "parent_id"));
            case "biz/waimai/product/cate/create":
                return createCategory(request);
            case "biz/waimai/product/cate/update":
                return updateCategory(request);
            case "biz/waimai/product/cate/delete":
                return deleteCategories(text(request, "cate_id"));
            case "biz/tuan/tuan/items":
                return listItems(request);
            case "biz/tuan/tuan/batch_status":
                return changeItems(text(request, "ids"), "status", text(request, "status"));
            case "biz/tuan/tuan/batch_time":
                return changeItems(text(request, "ids"), "ltime", text(request, "ltime"));
            case "biz/waimai/comment/comment/detail": {
                JsonObject comment = comments.get(text(request, "comment_id"));
                return comment == null ? error("评价不存在") : ok(comment);
            }
            case "biz/waimai/comment/comment/reply":
                return reply(request);
            default:
                return null;
        }
    }

    private JsonObject saveAccount(JsonObject request) {
        String type = text(request, "account_type");
        String name = text(request, "account_name");
        String number = text(request, "account_number");
        if (type.isEmpty() || name.isEmpty() || number.isEmpty()) {
            return error("开户信息不完整");
        }
        bank = object("account_name", name, "account_type", type, "account_number", number);
        return ok(new JsonObject());
    }

    private void addCategory(String parentId, String title, String orderby) {
        String id = String.valueOf(nextCateId++);
        categories.put(id, object("cate_id", id, "parent_id", parentId, "title", title, "orderby", orderby));
    }

    private JsonObject listCategories(String parentId) {
        JsonObject parent = categories.get(parentId);
        if (parent == null) {
            return error("分类不存在");
        }
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject category : categories.values()) {
            if (text(category, "parent_id").equals(parentId)) {
                children.add(category);
            }
        }
        Collections.sort(children, Comparator.comparingLong(c -> number(text(c, "orderby"))));
        JsonObject data = new JsonObject();
        data.addProperty("father", text(parent, "title"));
        data.add("items", gson.toJsonTree(children));
        return ok(data);
    }

    private JsonObject createCategory(JsonObject request) {
        String parentId = text(request, "parent_id");
        if (!categories.containsKey(parentId)) {
            return error("上级分类不存在");
        }
        if (text(request, "title").isEmpty()) {
            return error("分类名称不能为空");
        }
        addCategory(parentId, text(request, "title"), text(request, "orderby"));
        return ok(new JsonObject());
    }

    private JsonObject updateCategory(JsonObject request) {
        JsonObject category = categories.get(text(request, "cate_id"));
        if (category == null) {
            return error("分类不存在");
        }
        category.addProperty("title", text(request, "title"));
        category.addProperty("orderby", text(request, "orderby"));
        return ok(new JsonObject());
    }

    private JsonObject deleteCategories(String ids) {
        List<String> list = ids(ids);
        if (list.isEmpty() || !categories.keySet().containsAll(list)) {
            return error("分类不存在");
        }
        categories.keySet().removeAll(list);
        return ok(new JsonObject());
    }

    /**
     * type 1: not on sale, 2: on sale, 3: past its end date; sales 1 lists the most sold first, 0
     * the least; page counts from 1.
     */
    private JsonObject listItems(JsonObject request) {
        String type = text(request, "type");
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject item : items.values()) {
            boolean ended = number(text(item, "ltime")) < now;
            boolean onSale = "1".equals(text(item, "status"));
            if (type.equals("3") ? ended : !ended && onSale == type.equals("2")) {
                matching.add(item);
            }
        }
        Comparator<JsonObject> bySales = Comparator.comparingLong(i -> number(text(i, "sales")));
        Collections.sort(matching, "0".equals(text(request, "sales")) ? bySales : bySales.reversed());
        int from = (int) Math.max(0, (number(text(request, "page")) - 1) * PAGE_SIZE);
        JsonObject data = new JsonObject();
        data.add("items", gson.toJsonTree(matching.subList(Math.min(from, matching.size()),
                Math.min(from + PAGE_SIZE, matching.size()))));
        return ok(data);
    }

    private JsonObject changeItems(String ids, String field, String value) {
        List<String> list = ids(ids);
        if (list.isEmpty() || !items.keySet().containsAll(list)) {
            return error("商品不存在");
        }
        if (value.isEmpty()) {
            return error("参数错误");
        }
        for (String id : list) {
            items.get(id).addProperty(field, value);
        }
        return ok(new JsonObject());
    }

    private JsonObject reply(JsonObject request) {
        JsonObject comment = comments.get(text(request, "comment_id"));
        if (comment == null) {
            return error("评价不存在");
        }
        if (text(request, "reply").isEmpty()) {
            return error("回复内容不能为空");
        }
        comment.addProperty("reply", text(request, "reply"));
        return ok(new JsonObject());
    }

    /** "9,5," gives 9 and 5. */
    private static List<String> ids(String ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(id.trim());
            }
        }
        return list;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject object(String... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.addProperty(pairs[i], pairs[i + 1]);
        }
        return object;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject reply = object("error", "0", "message", "成功");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject error(String message) {
        return object("error", "1", "message", message);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
