/*
 * Replacement for the app's backend at http://service.example:8888/HCM/business.do, which can't be
 * had. A JDK HttpServer on 127.0.0.1 (free port) started inside the test JVM: it answers the app's
 * POSTed JSON {"base":{"mobile","accessToken","service",...},"param":{...}} with
 * {"base":{"resCode","resMsg"},"data":...}, keeps users, tokens, orders and uploads in memory, and
 * reads its categories, ads and goods from catalog.json on the classpath. Images are one placeholder
 * PNG served by the replacement itself (GET /img/placeholder.png); uploads are served at
 * GET /upload/<id>. register and findPwd take only the code that the SMS service (its stand-in,
 * SMSSDK) last sent to that mobile. Point the app at url() through ZApplication.setAppServiceUrl.
 */
package eatcat.backend;

import cn.smssdk.SMSSDK;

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
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    public static final String CODE_SUCCESS = "0000";
    public static final String CODE_TOKEN_FAILE = "104";
    public static final String CODE_FAIL = "9999";
    /** Rows per page of the goods and order lists. */
    public static final int PAGE_SIZE = 6;
    /** MD5 of the empty password, which updateUserInfo always carries when no password is set. */
    static final String MD5_EMPTY = "d41d8cd98f00b204e9800998ecf8427e";

    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;
    private final JsonObject catalog;
    private final byte[] placeholder;

    private final Map<String, User> users = new HashMap<>();      // by mobile
    private final Map<String, User> tokens = new HashMap<>();     // by token
    private final List<Order> orders = new ArrayList<>();         // oldest first
    private final Map<String, byte[]> uploads = new HashMap<>();  // by id

    static class User {
        String mobile, password, token;
        String nickname = "", headUrl = "", credit = "0", shopName = "", shopAddress = "";
    }

    static class Order {
        String orderId, userMobile, shipName, contactNo, shipAddress;
        long orderTime;
        BigDecimal orderAmount;
        JsonArray goodsList;
    }

    /** Failure reply raised inside a service. */
    static class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private Backend() throws IOException {
        catalog = new JsonParser().parse(new InputStreamReader(resource("catalog.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        placeholder = readAll(resource("placeholder.png"));
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(executor);
        server.createContext("/HCM/business.do", this::business);
        server.createContext("/img/placeholder.png", ex -> send(ex, 200, "image/png", placeholder));
        server.createContext("/upload/", this::upload);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.start();
    }

    public static Backend start() {
        try {
            return new Backend();
        } catch (IOException e) {
            throw new IllegalStateException("backend did not start", e);
        }
    }

    /** The service URL to hand to ZApplication.setAppServiceUrl. */
    public String url() {
        return base + "/HCM/business.do";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP

    private void business(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        JsonObject reply;
        try {
            JsonObject req = new JsonParser().parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            JsonObject head = obj(req, "base");
            JsonObject param = obj(req, "param");
            JsonElement data;
            synchronized (this) {
                data = dispatch(str(head, "service"), str(head, "accessToken"), param);
            }
            reply = head(CODE_SUCCESS, "成功");
            if (data != null) {
                reply.add("data", data);
            }
        } catch (Fail f) {
            reply = head(f.code, f.getMessage());
        } catch (RuntimeException e) {
            reply = head(CODE_FAIL, "请求格式错误");
        }
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/upload/".length());
        byte[] file;
        synchronized (this) {
            file = uploads.get(id);
        }
        if (file == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, id.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg", file);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject head(String code, String msg) {
        JsonObject head = new JsonObject();
        head.addProperty("resCode", code);
        head.addProperty("resMsg", msg);
        JsonObject reply = new JsonObject();
        reply.add("base", head);
        return reply;
    }

    // ---------------------------------------------------------------- services

    private JsonElement dispatch(String service, String token, JsonObject p) throws Fail {
        switch (service) {
            case "register":
                return register(str(p, "mobile"), str(p, "password"), str(p, "code"));
            case "login":
                return login(str(p, "mobile"), str(p, "password"));
            case "findPwd":
                return findPwd(str(p, "mobile"), str(p, "password"), str(p, "code"));
            case "updateUserInfo":
                return updateUserInfo(user(token), p);
            case "getHomeTagList":
                return homeTagList();
            case "getGoodsListInCategory":
                return goodsList(str(p, "categoryId"), str(p, "orderField"), num(p, "isAsc"), num(p, "pageNo"));
            case "getGoodsDetail":
                return goodsDetail(goods(str(p, "goodsId")));
            case "submitOrder":
                return submitOrder(user(token), p.has("goodsList") ? p.getAsJsonArray("goodsList") : new JsonArray());
            case "getOrderList":
                return orderList(user(token), num(p, "pageNo"));
            case "getOrderDetail":
                return orderDetail(user(token), str(p, "orderId"));
            case "uploadFile":
                return uploadFile(user(token), str(p, "fileName"), str(p, "fileContent"));
            default:
                throw new Fail(CODE_FAIL, "未知的服务：" + service);
        }
    }

    private JsonElement register(String mobile, String password, String code) throws Fail {
        if (mobile.isEmpty() || password.isEmpty()) {
            throw new Fail(CODE_FAIL, "手机号和密码不能为空");
        }
        checkSmsCode(mobile, code);
        if (users.containsKey(mobile)) {
            throw new Fail(CODE_FAIL, "该手机号已注册");
        }
        User u = new User();
        u.mobile = mobile;
        u.password = password;
        users.put(mobile, u);
        return session(u);
    }

    private JsonElement login(String mobile, String password) throws Fail {
        User u = users.get(mobile);
        if (u == null || !u.password.equalsIgnoreCase(password)) {
            throw new Fail(CODE_FAIL, "手机号或密码错误");
        }
        return session(u);
    }

    /** Asks the SMS service (its stand-in, SMSSDK) whether code is the one it sent to mobile. */
    private static void checkSmsCode(String mobile, String code) throws Fail {
        if (!code.equals(SMSSDK.getSentCode(mobile))) {
            throw new Fail(CODE_FAIL, "验证码错误");
        }
    }

    /** Gives the user a fresh token (the previous one stops working) and the profile. */
    private JsonElement session(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = UUID.randomUUID().toString();
        tokens.put(u.token, u);
        JsonObject d = new JsonObject();
        d.addProperty("token", u.token);
        d.addProperty("nickname", u.nickname);
        d.addProperty("headUrl", u.headUrl);
        d.addProperty("mobile", u.mobile);
        d.addProperty("credit", u.credit);
        d.addProperty("shopName", u.shopName);
        d.addProperty("shopAddress", u.shopAddress);
        return d;
    }

    private JsonElement findPwd(String mobile, String password, String code) throws Fail {
        User u = users.get(mobile);
        if (u == null) {
            throw new Fail(CODE_FAIL, "该手机号未注册");
        }
        checkSmsCode(mobile, code);
        u.password = password;
        return null;
    }

    /** Empty fields, and the MD5 of an empty password, leave that field unchanged. */
    private JsonElement updateUserInfo(User u, JsonObject p) {
        String password = str(p, "password");
        if (!password.isEmpty() && !MD5_EMPTY.equalsIgnoreCase(password)) {
            u.password = password;
        }
        if (!str(p, "nickName").isEmpty()) {
            u.nickname = str(p, "nickName");
        }
        if (!str(p, "shopName").isEmpty()) {
            u.shopName = str(p, "shopName");
        }
        if (!str(p, "shopAddress").isEmpty()) {
            u.shopAddress = str(p, "shopAddress");
        }
        return null;
    }

    private JsonElement homeTagList() {
        JsonArray ads = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("ads")) {
            JsonObject ad = copy(e).getAsJsonObject();
            ad.addProperty("adimg", img());
            ads.add(ad);
        }
        JsonObject d = new JsonObject();
        d.add("categoryList", copy(catalog.get("categories")));
        d.add("adList", ads);
        return d;
    }

    /**
     * categoryId empty: all goods (the hot list), by sales, most sold first, unless orderField says
     * otherwise. orderField "price" (lowest tier) or "soldNum": isAsc 1 ascending, 0 descending.
     */
    private JsonElement goodsList(String categoryId, String orderField, int isAsc, int pageNo) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (categoryId.isEmpty() || categoryId.equals(str(g, "categoryId"))) {
                list.add(g);
            }
        }
        Comparator<JsonObject> order = null;
        if ("price".equals(orderField)) {
            order = Comparator.comparing(Backend::lowestPrice);
        } else if ("soldNum".equals(orderField)) {
            order = Comparator.comparingInt(g -> num(g, "soldNum"));
        } else if (categoryId.isEmpty()) {
            order = Comparator.comparingInt(g -> num(g, "soldNum"));
            isAsc = 0;
        }
        if (order != null) {
            list.sort(isAsc == 1 ? order : order.reversed());
        }
        JsonArray rows = new JsonArray();
        for (JsonObject g : page(list, pageNo)) {
            JsonObject row = new JsonObject();
            row.addProperty("goodsId", str(g, "goodsId"));
            row.addProperty("goodsName", str(g, "goodsName"));
            row.addProperty("categoryId", str(g, "categoryId"));
            row.addProperty("goodsThumbnailUrl", img());
            row.addProperty("goodsSoldNum", num(g, "soldNum"));
            row.addProperty("goodsPrice", lowestPrice(g).doubleValue());
            rows.add(row);
        }
        return pageReply(rows, list.size());
    }

    /** GoodsBean JSON of a catalog goods: images, sold count as text, price tiers and specs. */
    private JsonObject goodsDetail(JsonObject g) {
        JsonObject d = new JsonObject();
        d.addProperty("goodsId", str(g, "goodsId"));
        d.addProperty("goodsName", str(g, "goodsName"));
        d.addProperty("goodsImgsUrls", img() + "," + img());
        d.addProperty("goodsThumbnailUrl", img());
        d.addProperty("goodsSoldNum", String.valueOf(num(g, "soldNum")));
        d.add("priceRange", copy(g.get("price")));
        JsonArray specs = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("specs")) {
            JsonObject s = copy(e).getAsJsonObject();
            s.addProperty("orderNum", 0);
            specs.add(s);
        }
        d.add("specItems", specs);
        return d;
    }

    /**
     * Quantity per goods is the sum of its specs' orderNum; unit price is the catalog tier holding
     * that quantity, line amount price x quantity, order amount their sum. Lines without quantity
     * are dropped; an order without any quantity fails.
     */
    private JsonElement submitOrder(User u, JsonArray goodsList) throws Fail {
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : goodsList) {
            JsonObject in = e.getAsJsonObject();
            JsonObject g = goods(str(in, "goodsId"));
            Map<String, Integer> wanted = new LinkedHashMap<>();
            if (in.has("specItems")) {
                for (JsonElement s : in.getAsJsonArray("specItems")) {
                    wanted.merge(str(s.getAsJsonObject(), "specId"), num(s.getAsJsonObject(), "orderNum"), Integer::sum);
                }
            }
            JsonObject line = goodsDetail(g);
            int quantity = 0;
            for (JsonElement s : line.getAsJsonArray("specItems")) {
                int n = Math.max(0, wanted.getOrDefault(str(s.getAsJsonObject(), "specId"), 0));
                s.getAsJsonObject().addProperty("orderNum", n);
                quantity += n;
            }
            if (quantity == 0) {
                continue;
            }
            BigDecimal price = tierPrice(g, quantity);
            if (price == null) {
                throw new Fail(CODE_FAIL, str(g, "goodsName") + "未达到起订量");
            }
            BigDecimal amount = price.multiply(BigDecimal.valueOf(quantity));
            line.addProperty("goodsPrice", price.doubleValue());
            line.addProperty("goodsAmount", amount.doubleValue());
            lines.add(line);
            total = total.add(amount);
        }
        if (lines.size() == 0) {
            throw new Fail(CODE_FAIL, "请选择商品数量");
        }
        Order o = new Order();
        o.orderId = UUID.randomUUID().toString();
        o.orderTime = System.currentTimeMillis();
        o.orderAmount = total;
        o.userMobile = u.mobile;
        o.shipName = u.nickname;
        o.contactNo = u.mobile;
        o.shipAddress = u.shopAddress;
        o.goodsList = lines;
        orders.add(o);
        return orderHead(o);
    }

    private JsonElement orderList(User u, int pageNo) {
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).userMobile.equals(u.mobile)) {
                mine.add(orders.get(i));
            }
        }
        JsonArray rows = new JsonArray();
        for (Order o : page(mine, pageNo)) {
            rows.add(orderHead(o));
        }
        return pageReply(rows, mine.size());
    }

    private JsonElement orderDetail(User u, String orderId) throws Fail {
        for (Order o : orders) {
            if (o.orderId.equals(orderId) && o.userMobile.equals(u.mobile)) {
                JsonObject d = orderHead(o);
                d.addProperty("shipName", o.shipName);
                d.addProperty("contactNo", o.contactNo);
                d.addProperty("shipAddress", o.shipAddress);
                d.add("goodsList", o.goodsList);
                return d;
            }
        }
        throw new Fail(CODE_FAIL, "订单不存在");
    }

    private JsonElement uploadFile(User u, String fileName, String fileContent) throws Fail {
        byte[] file;
        try {
            file = Base64.getMimeDecoder().decode(fileContent);
        } catch (IllegalArgumentException e) {
            throw new Fail(CODE_FAIL, "文件内容无法解析");
        }
        if (file.length == 0) {
            throw new Fail(CODE_FAIL, "文件内容为空");
        }
        int dot = fileName.lastIndexOf('.');
        String id = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? fileName.substring(dot) : ".jpg");
        uploads.put(id, file);
        JsonObject d = new JsonObject();
        d.addProperty("originPath", base + "/upload/" + id);
        return d;
    }

    // ---------------------------------------------------------------- helpers

    private User user(String token) throws Fail {
        User u = tokens.get(token);
        if (u == null) {
            throw new Fail(CODE_TOKEN_FAILE, "登录已失效，请重新登录");
        }
        return u;
    }

    private JsonObject goods(String goodsId) throws Fail {
        for (JsonElement e : catalog.getAsJsonArray("goods")) {
            if (goodsId.equals(str(e.getAsJsonObject(), "goodsId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(CODE_FAIL, "商品不存在");
    }

    /** Price of the tier whose range holds quantity (maxNum 0: no upper bound), or null. */
    private static BigDecimal tierPrice(JsonObject g, int quantity) {
        for (JsonElement e : g.getAsJsonArray("price")) {
            JsonObject t = e.getAsJsonObject();
            if (quantity >= num(t, "minNum") && (num(t, "maxNum") == 0 || quantity <= num(t, "maxNum"))) {
                return t.get("price").getAsBigDecimal();
            }
        }
        return null;
    }

    private static BigDecimal lowestPrice(JsonObject g) {
        BigDecimal low = null;
        for (JsonElement e : g.getAsJsonArray("price")) {
            BigDecimal p = e.getAsJsonObject().get("price").getAsBigDecimal();
            low = low == null || p.compareTo(low) < 0 ? p : low;
        }
        return low;
    }

    private static JsonObject orderHead(Order o) {
        JsonObject d = new JsonObject();
        d.addProperty("orderId", o.orderId);
        d.addProperty("orderTime", o.orderTime);
        d.addProperty("orderAmount", o.orderAmount.doubleValue());
        return d;
    }

    /** Page pageNo (from 1; below 1 counts as 1) of PAGE_SIZE rows; past the end it is empty. */
    private static <T> List<T> page(List<T> list, int pageNo) {
        int from = (Math.max(pageNo, 1) - 1) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    private static JsonObject pageReply(JsonArray rows, int count) {
        JsonObject d = new JsonObject();
        d.add("rows", rows);
        d.addProperty("totalPage", (count + PAGE_SIZE - 1) / PAGE_SIZE);
        return d;
    }

    private String img() {
        return base + "/img/placeholder.png";
    }

    /** A copy of catalog JSON (Gson 2.8.0 has no public deepCopy). */
    private static JsonElement copy(JsonElement e) {
        return new JsonParser().parse(e.toString());
    }

    private static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = Backend.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IOException(name + " is not on the classpath");
        }
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
