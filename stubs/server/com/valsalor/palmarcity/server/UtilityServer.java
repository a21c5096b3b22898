// Stand-in for the utility's servers (test side): the replacement server the tests and the start run against.
package com.valsalor.palmarcity.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the utility's servers that the app calls: the customer server
 * (CityUris.BASE_HOST: accounts, bindings, bills, payment orders, news, version), the work-order
 * server (CALL_HOST), the installation server (CALL_HOST_BZ) and the e-invoice server
 * (DZFP_HOST). One port on 127.0.0.1 answers all their paths from its own state, loaded from
 * seed.json (a class-path resource beside this class) and changed by the calls it gets.
 */
public class UtilityServer {
    /** R.string.login_again: the message for a missing or unknown token. */
    public static final String LOGIN_AGAIN = "登录已过期，请重新登录";
    private static final String APP = "/app/construction-by-phone-app!";
    private static final String PAY = "/cgi/rs/charge-service!";
    private static final String WS = "/api/webservice/";
    private static final String HEAT = "供热";

    private final HttpServer http;
    private final ExecutorService pool;
    private final JSONObject state;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, JSONObject> files = new LinkedHashMap<>();
    private final Map<String, String> refusals = new HashMap<>();
    private final Map<String, String> answers = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1;
    private String lastOrder;
    private String lastGid;

    private UtilityServer(JSONObject state) throws IOException {
        this.state = state;
        for (Object o : state.getJSONArray("workOrders")) {
            JSONObject w = (JSONObject) o;
            w.put("taskID", seq++);
            w.put("caseTime", time(System.currentTimeMillis() - w.getLongValue("daysAgo") * 86400000L));
            w.put("finishTime", "");
            w.remove("daysAgo");
        }
        for (Object o : state.getJSONArray("applications")) {
            ((JSONObject) o).put("TaskID", seq++);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "utility-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
    }

    /**
     * Starts a server on 127.0.0.1 and a free port with a fresh copy of the seed.
     */
    public static UtilityServer start() {
        try (InputStream in = UtilityServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path (stubs/server as a test resource folder)");
            }
            UtilityServer server = new UtilityServer(JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8)));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", the value for BASE_HOST, CALL_HOST and CALL_HOST_BZ. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return sentCodes.get(phone);
    }

    /** The push client id postClientID stored for this user's phone, or null. */
    public synchronized String clientId(String phone) {
        JSONObject user = find(state.getJSONArray("users"), "phone", phone);
        return user == null ? null : user.getString("clientID");
    }

    /** The version getNewClient answers. */
    public synchronized void setVersion(int code, String name, String text) {
        JSONObject v = state.getJSONObject("version");
        v.put("version_code", String.valueOf(code));
        v.put("version", name);
        v.put("content", text);
    }

    /** The number (out_trade_no) of the last order unifiedOrder created, or null. */
    public synchronized String lastOrder() {
        return lastOrder;
    }

    public synchronized boolean orderPaid(String orderNo) {
        JSONObject order = orders.get(orderNo);
        return order != null && order.getBooleanValue("paid");
    }

    /**
     * What the payment platform's notice of a completed payment does (WeChat tells the server
     * directly, not through the app): marks the order paid and credits the bill.
     */
    public synchronized boolean payOrder(String orderNo) {
        JSONObject order = orders.get(orderNo);
        if (order == null) {
            return false;
        }
        pay(order);
        return true;
    }

    /** The gid of the last installation application bzpost.ashx created, or null. */
    public synchronized String lastGid() {
        return lastGid;
    }

    /**
     * The utility's review of an installation application: accepted gets an SN and goes on,
     * rejected keeps no SN and carries the reason.
     */
    public synchronized void review(String gid, boolean accept, String reason) {
        JSONObject app = find(state.getJSONArray("applications"), "gid", gid);
        if (app == null) {
            throw new IllegalArgumentException("no application " + gid);
        }
        JSONObject step = new JSONObject();
        step.put("ReceiveAt", now());
        step.put("StepOwner", app.getString("Corporation"));
        step.put("StepName", "受理审核");
        if (accept) {
            app.put("SN", String.format("BZ%tY%06d", new Date(), seq++));
            app.put("OrderStatus", "Running");
            app.put("NodeName", "受理中");
            step.put("Action", "审核通过");
        } else {
            app.put("OrderStatus", "RejectedByReview");
            app.put("NodeName", "审核未通过");
            app.put("reason", reason);
            step.put("Action", "驳回");
        }
        app.getJSONArray("Steps").add(step);
    }

    /** Adds an article of a type (appnews, notice, lore, install, hotline, charge), newest. */
    public synchronized void addNews(String type, String title, String content) {
        JSONObject news = new JSONObject();
        news.put("id", String.valueOf(1000 + seq++));
        news.put("type", type);
        news.put("title", title);
        news.put("createTime", now());
        news.put("content", content);
        state.getJSONArray("news").add(news);
    }

    /**
     * The next call to this path (e.g. "/api/webservice/bzpost.ashx") is refused with this text,
     * in that path's own reply form (an HTTP 500 for the image and invoice paths); an empty text
     * makes an app path answer HTTP 500.
     */
    public synchronized void refuseNext(String path, String message) {
        refusals.put(path, message);
    }

    /** The next call to this path is answered with this body as it is, with HTTP 200 (e.g. ""). */
    public synchronized void answerNext(String path, String body) {
        answers.put(path, body);
    }

    // ====== HTTP ======

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Object reply;
            synchronized (this) {
                reply = route(path, ex.getRequestURI().getRawQuery(), body, contentType);
            }
            if (reply instanceof byte[]) {
                out = (byte[]) reply;
                type = path.endsWith(".png") ? "image/png" : "application/pdf";
            } else if (reply == null) {
                status = 404;
                out = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain;charset=utf-8";
            } else if (reply instanceof String) {
                status = 500;
                out = ((String) reply).getBytes(StandardCharsets.UTF_8);
                type = "text/plain;charset=utf-8";
            } else {
                out = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A JSONObject is sent as JSON, byte[] as the file, a String as HTTP 500, null as 404. */
    private Object route(String path, String query, byte[] body, String contentType) throws Exception {
        if (answers.containsKey(path)) {
            return answers.remove(path).getBytes(StandardCharsets.UTF_8);
        }
        String refused = refusals.remove(path);
        boolean form = contentType == null || contentType.contains("x-www-form-urlencoded");
        if (path.startsWith(APP) && path.endsWith(".action")) {
            if (refused != null) {
                return refused.isEmpty() ? "server error" : result(false, refused, null);
            }
            Map<String, String> p = form(query, form ? body : null);
            return app(path.substring(APP.length(), path.length() - ".action".length()), p);
        } else if (path.equals(PAY + "unifiedOrder.action")) {
            return refused != null ? upper(false, refused) : unifiedOrder(form(query, form ? body : null));
        } else if (path.equals(PAY + "alipaySynResult.action")) {
            return refused != null ? result(false, refused, null) : alipaySynResult(form(query, form ? body : null));
        } else if (path.startsWith(WS)) {
            if (refused != null) {
                return error(refused);
            }
            String name = path.substring(WS.length());
            if (name.equals("upload.ashx")) {
                return upload(form(query, null), contentType, body);
            }
            JSONObject p;
            try {
                p = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                p = null;
            }
            return p == null ? error("请求格式错误") : webService(name, p);
        } else if (path.matches("/img/\\d+\\.png")) {
            int i = Integer.parseInt(path.substring(5, path.length() - 4)) - 1;
            JSONArray banners = state.getJSONArray("banners");
            if (refused != null) {
                return refused;
            }
            return i >= 0 && i < banners.size() ? Documents.png(640, 320, banners.getString(i)) : null;
        } else if (path.equals("/") || path.equals("/login/") || path.equals("/home/")
                || path.equals("/invoice/cis-self-service-invoice.action")) {
            return refused != null ? refused : invoice(form(query, form ? body : null));
        }
        return null;
    }

    // ====== customer server (Retrofit RestService) ======

    private JSONObject app(String action, Map<String, String> p) {
        switch (action) {
            case "getValidateCode":
                return getValidateCode(p.get("phoneString"));
            case "register":
                return register(p);
            case "login":
                return login(p);
            case "findpwd":
                return findPwd(p);
            case "getNewsList":
                return newsList(p);
            case "notice":
                return notices(p);
            case "getNews":
                return article(p);
            case "getNewClient":
                return "android".equals(p.get("platform")) ? result(true, "", state.getJSONObject("version"))
                        : result(false, "不支持的平台", null);
            default:
                break;
        }
        JSONObject user = userOf(p.get("token"));
        if (user == null) {
            return result(false, LOGIN_AGAIN, null);
        }
        switch (action) {
            case "postClientID":
                user.put("clientID", p.get("clientID"));
                user.put("currentVersion", p.get("currentVersion"));
                return result(true, "", null);
            case "logout":
                tokens.remove(p.get("token"));
                return result(true, "退出成功", null);
            case "getImages":
                JSONArray images = new JSONArray();
                for (int i = 1; i <= state.getJSONArray("banners").size(); i++) {
                    JSONObject image = new JSONObject();
                    image.put("url", url() + "/img/" + i + ".png");
                    images.add(image);
                }
                return result(true, "", images);
            case "getBindUserList":
                JSONArray list = new JSONArray();
                for (Object code : user.getJSONArray("bound")) {
                    list.add(bindBean(customer((String) code)));
                }
                return result(true, "", list);
            case "gethome":
                return result(true, "", state.getJSONArray("villages"));
            case "binding":
                return binding(user, p);
            default:
                break;
        }
        // The rest read one customer's bills: userId (water and gas) or addressCode (heating),
        // bound to this user.
        JSONObject c = p.containsKey("userId") ? customer(p.get("userId")) : byAddressCode(p.get("addressCode"));
        if (c == null || !user.getJSONArray("bound").contains(c.getString("userId"))) {
            return result(false, "该用户未绑定", null);
        }
        boolean heat = !p.containsKey("userId");
        switch (action) {
            case "getMeters":
                JSONArray meters = new JSONArray();
                for (Object o : c.getJSONArray("meters")) {
                    JSONObject meter = new JSONObject();
                    meter.put("meterCode", ((JSONObject) o).getString("meterCode"));
                    meter.put("type", ((JSONObject) o).getString("type"));
                    meters.add(meter);
                }
                return result(true, "", meters);
            case "query":
            case "queryAll":
                return result(true, "", heat ? heatRows(c, action.equals("queryAll")) : meterRows(c));
            case "queryInfo":
                JSONArray records = new JSONArray();
                JSONArray payments = c.getJSONArray("payments");
                for (int i = payments.size() - 1; i >= 0; i--) {
                    JSONObject pay = payments.getJSONObject(i);
                    if (pay.getBooleanValue("heat") == heat) {
                        JSONObject record = new JSONObject();
                        record.put("money", pay.getString("money"));
                        record.put("useType", pay.getString("useType"));
                        record.put("time", pay.getString("time"));
                        records.add(record);
                    }
                }
                return result(true, "", records);
            case "analyse":
                return analyse(c, p);
            default:
                return result(false, "接口不存在", null);
        }
    }

    private JSONObject getValidateCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return result(false, "手机号码格式不正确", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        sentCodes.put(phone, code);
        System.out.println("UtilityServer SMS to " + phone + ": " + code);
        return result(true, "验证码已发送", null);
    }

    /** Checks and uses up the code last sent to phone. */
    private boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private JSONObject register(Map<String, String> p) {
        String phone = p.get("phoneString");
        String password = p.get("passWord");
        if (find(state.getJSONArray("users"), "phone", phone) != null) {
            return result(false, "该手机号已注册", null);
        } else if (password == null || password.length() < 8) {
            return result(false, "密码不能少于8位", null);
        } else if (!takeCode(phone, p.get("code"))) {
            return result(false, "验证码错误", null);
        }
        JSONObject user = new JSONObject();
        user.put("phone", phone);
        user.put("password", password);
        user.put("bound", new JSONArray());
        state.getJSONArray("users").add(user);
        return result(true, "注册成功", null);
    }

    private JSONObject login(Map<String, String> p) {
        JSONObject user = find(state.getJSONArray("users"), "phone", p.get("phoneString"));
        if (user == null) {
            return result(false, "该手机号未注册", null);
        } else if (!user.getString("password").equals(p.get("passWord"))) {
            return result(false, "密码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("phone"));
        JSONObject data = new JSONObject();
        data.put("token", token);
        return result(true, "登录成功", data);
    }

    private JSONObject findPwd(Map<String, String> p) {
        String phone = p.get("phone");
        JSONObject user = find(state.getJSONArray("users"), "phone", phone);
        String password = p.get("newpwd");
        if (user == null) {
            return result(false, "该手机号未注册", null);
        } else if (password == null || password.length() < 8) {
            return result(false, "密码不能少于8位", null);
        } else if (!takeCode(phone, p.get("code"))) {
            return result(false, "验证码错误", null);
        }
        user.put("password", password);
        return result(true, "密码修改成功", null);
    }

    private JSONObject userOf(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : find(state.getJSONArray("users"), "phone", phone);
    }

    /** bindFlag 1: by user code (id) and name; 2: by village, num, unitnum, housenum and name; flag false: unbind id. */
    private JSONObject binding(JSONObject user, Map<String, String> p) {
        JSONArray bound = user.getJSONArray("bound");
        if ("false".equals(p.get("flag"))) {
            if (!bound.remove(p.get("id"))) {
                return result(false, "该用户未绑定", null);
            }
            return result(true, "解绑成功", null);
        }
        JSONObject c = null;
        if ("1".equals(p.get("bindFlag"))) {
            c = customer(p.get("id"));
        } else if ("2".equals(p.get("bindFlag"))) {
            for (Object o : state.getJSONArray("customers")) {
                JSONObject each = (JSONObject) o;
                if (each.getString("village").equals(p.get("village")) && each.getString("num").equals(p.get("num"))
                        && each.getString("unitnum").equals(p.get("unitnum"))
                        && each.getString("housenum").equals(p.get("housenum"))) {
                    c = each;
                }
            }
        }
        if (c == null || !c.getString("name").equals(p.get("name"))) {
            return result(false, "1".equals(p.get("bindFlag")) ? "用户编号与姓名不符" : "地址与姓名不符", null);
        } else if (bound.contains(c.getString("userId"))) {
            return result(false, "该用户已绑定", null);
        }
        bound.add(c.getString("userId"));
        return result(true, "绑定成功", null);
    }

    private JSONObject customer(String userId) {
        return userId == null ? null : find(state.getJSONArray("customers"), "userId", userId);
    }

    private JSONObject byAddressCode(String addressCode) {
        return addressCode == null || addressCode.isEmpty() ? null
                : find(state.getJSONArray("customers"), "addressCode", addressCode);
    }

    private static JSONObject bindBean(JSONObject c) {
        JSONObject bean = new JSONObject();
        for (String key : new String[]{"name", "userId", "phone", "address", "addressCode"}) {
            bean.put(key, c.getString(key));
        }
        return bean;
    }

    /** One row per meter: balances, this year's use (num) and ladder (stage). */
    private JSONArray meterRows(JSONObject c) {
        JSONArray rows = new JSONArray();
        YearMonth now = YearMonth.now();
        for (Object o : c.getJSONArray("meters")) {
            JSONObject m = (JSONObject) o;
            JSONArray use = m.getJSONArray("use");
            BigDecimal year = BigDecimal.ZERO;
            for (int month = 0; month < now.getMonthValue() && month < use.size(); month++) {
                year = year.add(use.getBigDecimal(use.size() - 1 - month));
            }
            JSONObject row = row(c, m.getString("type"), m.getString("meterCode"), m.getString("orgId"));
            row.put("balance", m.getDouble("balance"));
            row.put("balanceOld", m.getDouble("balanceOld"));
            row.put("balanceAll", money(m.getDouble("balance") + m.getDouble("balanceOld")));
            row.put("money", row.get("balanceAll"));
            row.put("num", year.stripTrailingZeros().toPlainString());
            row.put("stage", m.getString("stage"));
            row.put("time", now.toString());
            rows.add(row);
        }
        return rows;
    }

    /** query: one row for the latest season owing all unpaid seasons; queryAll: one row per season. */
    private JSONArray heatRows(JSONObject c, boolean all) {
        JSONArray rows = new JSONArray();
        JSONObject heating = c.getJSONObject("heating");
        if (heating == null) {
            return rows;
        }
        JSONArray seasons = heating.getJSONArray("seasons");
        for (int i = all ? 0 : seasons.size() - 1; i < seasons.size(); i++) {
            JSONObject s = seasons.getJSONObject(i);
            double old = 0;
            for (int j = 0; j < i && !all; j++) {
                old += seasons.getJSONObject(j).getBooleanValue("paid") ? 0 : seasons.getJSONObject(j).getDoubleValue("money");
            }
            double due = s.getBooleanValue("paid") ? 0 : s.getDoubleValue("money");
            JSONObject row = row(c, HEAT, c.getString("addressCode"), heating.getString("orgId"));
            row.put("balance", money(due));
            row.put("balanceOld", money(old));
            row.put("balanceAll", money(due + old));
            row.put("money", s.getDouble("money"));
            row.put("time", s.getString("time"));
            row.put("area", heating.getString("area"));
            String paid = due + old == 0 ? "已缴纳" : "未缴纳";
            row.put("isPay", paid);
            row.put("paidIn", paid);
            rows.add(row);
        }
        return rows;
    }

    private static JSONObject row(JSONObject c, String type, String meterCode, String orgId) {
        JSONObject row = new JSONObject();
        row.put("type", type);
        row.put("meterCode", meterCode);
        row.put("customerCode", c.getString("userId"));
        row.put("userId", c.getString("userId"));
        row.put("orgId", orgId);
        return row;
    }

    /** Months from start to end ("yyyy-MM") with the meter's use and its cost at the meter's price. */
    private JSONObject analyse(JSONObject c, Map<String, String> p) {
        JSONObject m = find(c.getJSONArray("meters"), "meterCode", p.get("meterCode"));
        if (m == null) {
            return result(false, "表计不存在", null);
        }
        YearMonth start;
        YearMonth end;
        try {
            start = YearMonth.parse(p.get("start"));
            end = YearMonth.parse(p.get("end"));
        } catch (RuntimeException e) {
            return result(false, "日期格式错误", null);
        }
        JSONArray use = m.getJSONArray("use");
        JSONObject data = new JSONObject();
        List<String> months = new ArrayList<>();
        List<String> uses = new ArrayList<>();
        List<String> costs = new ArrayList<>();
        for (YearMonth ym = start; !ym.isAfter(end) && months.size() < 24; ym = ym.plusMonths(1)) {
            int back = (int) ym.until(YearMonth.now(), ChronoUnit.MONTHS);
            BigDecimal used = back >= 0 && back < use.size() ? use.getBigDecimal(use.size() - 1 - back) : BigDecimal.ZERO;
            months.add(ym.toString());
            uses.add(used.stripTrailingZeros().toPlainString());
            costs.add(used.multiply(m.getBigDecimal("price")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        data.put("month", months);
        data.put("money", costs);
        data.put("use", uses);
        return result(true, "", data);
    }

    private JSONObject newsList(Map<String, String> p) {
        List<JSONObject> news = news(p.get("type"), null);
        int size = Math.max(1, intOf(p.get("pageSize"), 20));
        int from = Math.max(0, (intOf(p.get("pageNo"), 1) - 1) * size);
        return result(true, "", from >= news.size() ? new ArrayList<>() : news.subList(from, Math.min(news.size(), from + size)));
    }

    private JSONObject notices(Map<String, String> p) {
        String type = p.get("type") == null || p.get("type").isEmpty() ? "notice" : p.get("type");
        return result(true, "", news(type, p.get("time")));
    }

    /** getNews: the text of the article with this id, or else of the newest article of this type. */
    private JSONObject article(Map<String, String> p) {
        String id = p.get("id");
        JSONObject found = null;
        if (id != null && !id.isEmpty()) {
            found = find(state.getJSONArray("news"), "id", id);
        } else {
            List<JSONObject> ofType = news(p.get("type"), null);
            found = ofType.isEmpty() ? null : ofType.get(0);
        }
        return found == null ? result(false, "文章不存在", null) : result(true, found.getString("title"), found.getString("content"));
    }

    /** Articles of a type, newest first (the later added first among equal times), created after since when given. */
    private List<JSONObject> news(String type, String since) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = state.getJSONArray("news");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject n = all.getJSONObject(i);
            if (n.getString("type").equals(type) && (since == null || since.isEmpty() || n.getString("createTime").compareTo(since) > 0)) {
                list.add(n);
            }
        }
        list.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return list;
    }

    // ====== payment (Volley unifiedOrder, Alipay result) ======

    /** Reply in unifiedOrder's own form: "Success" and "Data" (or "Message"). */
    private static JSONObject upper(boolean success, Object data) {
        JSONObject reply = new JSONObject();
        reply.put("Success", success);
        reply.put(success ? "Data" : "Message", data);
        return reply;
    }

    private JSONObject unifiedOrder(Map<String, String> p) throws Exception {
        JSONObject user = userOf(p.get("token"));
        if (user == null) {
            return upper(false, LOGIN_AGAIN);
        }
        JSONObject c = customer(p.get("customerCode"));
        if (c == null || !user.getJSONArray("bound").contains(c.getString("userId"))) {
            return upper(false, "该用户未绑定");
        }
        String meterCode = p.get("meterCode");
        JSONObject meter = find(c.getJSONArray("meters"), "meterCode", meterCode);
        boolean heat = meter == null && meterCode != null && meterCode.equals(c.getString("addressCode"))
                && c.getJSONObject("heating") != null;
        if (meter == null && !heat) {
            return upper(false, "表计不存在");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(p.get("totalMoney")).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            return upper(false, "缴费金额不正确");
        } else if (!"1".equals(p.get("payType")) && !"2".equals(p.get("payType"))) {
            return upper(false, "支付方式不正确");
        }
        if (heat) {
            BigDecimal owed = BigDecimal.valueOf(heatRows(c, false).getJSONObject(0).getDoubleValue("balanceAll"))
                    .setScale(2, RoundingMode.HALF_UP);
            if (owed.signum() == 0) {
                return upper(false, "该户暂无欠费");
            } else if (owed.compareTo(amount) != 0) {
                return upper(false, "缴费金额须为应缴金额" + owed.toPlainString());
            }
        }
        String no = String.format("PC%1$tY%1$tm%1$td%1$tH%1$tM%1$tS%2$04d", new Date(), seq++);
        JSONObject order = new JSONObject();
        order.put("no", no);
        order.put("userId", c.getString("userId"));
        order.put("meterCode", meterCode);
        order.put("type", heat ? HEAT : meter.getString("type"));
        order.put("heat", heat);
        order.put("amount", amount.toPlainString());
        order.put("payType", p.get("payType"));
        order.put("paid", false);
        orders.put(no, order);
        lastOrder = no;
        if ("1".equals(p.get("payType"))) {
            return upper(true, "out_trade_no=" + no + "&total_amount=" + amount.toPlainString()
                    + "&subject=" + URLEncoder.encode(order.getString("type") + "缴费", "UTF-8"));
        }
        JSONObject wx = new JSONObject(new LinkedHashMap<String, Object>());
        wx.put("appid", "YOUR_WECHAT_APP_ID");
        wx.put("partnerid", "YOUR_WECHAT_PARTNER_ID");
        wx.put("prepayid", "wx" + no);
        wx.put("noncestr", Long.toHexString(random.nextLong()));
        wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The stub builds the sign differently from WeChat Pay's app-payment signature. WeChat
        // sorts the fields by name, includes a package field set to Sign=WXPay, appends the
        // merchant's API key, and then takes an uppercase MD5. This stub instead joins appid,
        // partnerid, prepayid, noncestr and timestamp in the order they were put, leaves a
        // trailing & and adds no key or package field.
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : wx.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
        wx.put("sign", String.format("%032X", new java.math.BigInteger(1, md5)));
        wx.put("out_trade_no", no);
        return upper(true, wx);
    }

    /** jsonString: the Alipay result map; status 9000 and an order number named in it mark that order paid. */
    private JSONObject alipaySynResult(Map<String, String> p) {
        if (userOf(p.get("token")) == null) {
            return result(false, LOGIN_AGAIN, null);
        }
        String text = p.get("jsonString");
        JSONObject r;
        try {
            r = JSON.parseObject(text);
        } catch (RuntimeException e) {
            r = null;
        }
        if (r == null || !"9000".equals(r.getString("resultStatus"))) {
            return result(true, "支付未完成", false);
        }
        for (JSONObject order : orders.values()) {
            if ("1".equals(order.getString("payType")) && text.contains(order.getString("no"))) {
                pay(order);
                return result(true, "支付成功", true);
            }
        }
        return result(true, "订单不存在", false);
    }

    /** Marks the order paid once: credits the meter or settles the heating seasons, and records the payment. */
    private void pay(JSONObject order) {
        if (order.getBooleanValue("paid")) {
            return;
        }
        order.put("paid", true);
        JSONObject c = customer(order.getString("userId"));
        double amount = order.getDoubleValue("amount");
        if (order.getBooleanValue("heat")) {
            for (Object s : c.getJSONObject("heating").getJSONArray("seasons")) {
                ((JSONObject) s).put("paid", true);
            }
        } else {
            JSONObject meter = find(c.getJSONArray("meters"), "meterCode", order.getString("meterCode"));
            meter.put("balance", money(meter.getDoubleValue("balance") + amount));
        }
        JSONObject payment = new JSONObject();
        payment.put("money", order.getString("amount"));
        payment.put("useType", order.getBooleanValue("heat") ? "" : order.getString("type"));
        payment.put("time", now());
        payment.put("heat", order.getBooleanValue("heat"));
        c.getJSONArray("payments").add(payment);
    }

    // ====== work orders and installation (.ashx, JSON bodies) ======

    private static JSONObject error(String message) {
        JSONObject reply = new JSONObject();
        reply.put("success", false);
        reply.put("error", message);
        return reply;
    }

    private static JSONObject success() {
        JSONObject reply = new JSONObject();
        reply.put("success", true);
        reply.put("error", "");
        return reply;
    }

    private JSONObject webService(String name, JSONObject p) {
        String sign = p.containsKey("Sign") ? p.getString("Sign") : p.getString("sign");
        if (sign == null || sign.isEmpty()) {
            return error("签名错误");
        }
        JSONArray applications = state.getJSONArray("applications");
        JSONObject reply = success();
        switch (name) {
            case "getworkorderlist.ashx":
                String start = p.getString("caseTimeStart");
                String end = p.getString("caseTimeEnd");
                if (start == null || end == null || p.getString("customerNo") == null) {
                    return error("查询条件不完整");
                }
                List<JSONObject> found = new ArrayList<>();
                for (Object o : state.getJSONArray("workOrders")) {
                    JSONObject w = (JSONObject) o;
                    String day = w.getString("caseTime").substring(0, 10);
                    if (w.getString("customerNo").equals(p.getString("customerNo")) && day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                        found.add(w);
                    }
                }
                found.sort((a, b) -> b.getString("caseTime").compareTo(a.getString("caseTime")));
                reply.put("data", found);
                return reply;
            case "completeworkorder.ashx":
                return completeWorkOrder(p);
            case "bzpost.ashx":
                return apply(p);
            case "bzgetsn.ashx":
                JSONObject app = find(applications, "gid", p.getString("Gid"));
                if (app == null) {
                    return error("流程编号不存在");
                }
                reply.put("sn", app.getString("SN"));
                reply.put("status", app.getString("OrderStatus"));
                reply.put("statusChar", app.getString("NodeName"));
                reply.put("createtime", app.getString("CreateTime"));
                reply.put("reason", app.getString("reason"));
                return reply;
            case "BZSearch.ashx":
                String sn = p.getString("SN");
                String company = p.getString("Company");
                String tel = p.getString("LinkTel");
                if (empty(sn) && empty(company) && empty(tel)) {
                    return error("请输入查询条件");
                }
                JSONArray data = new JSONArray();
                for (Object o : applications) {
                    JSONObject a = (JSONObject) o;
                    if ((empty(sn) || sn.equals(a.getString("SN"))) && (empty(company) || a.getString("Company").contains(company))
                            && (empty(tel) || tel.equals(a.getString("LinkTel")))) {
                        JSONObject row = new JSONObject();
                        for (String key : new String[]{"TaskID", "SN", "CreateTime", "Corporation", "Company", "CompanyAddress",
                                "Address", "Linkman", "LinkTel", "NodeName", "OrderStatus", "RequestName", "AgentName"}) {
                            row.put(key, a.get(key));
                        }
                        data.add(row);
                    }
                }
                reply.put("data", data);
                return reply;
            case "bzgetorder.ashx":
                JSONArray infos = new JSONArray();
                JSONObject bySn = empty(p.getString("SN")) ? null : find(applications, "SN", p.getString("SN"));
                if (bySn != null) {
                    JSONObject info = new JSONObject();
                    for (String key : new String[]{"Corporation", "Company", "Address", "Linkman", "LinkTel", "HouseNo",
                            "ProjectLicenceNo", "IsDelegation", "Steps"}) {
                        info.put(key, bySn.get(key));
                    }
                    infos.add(info);
                }
                reply.put("data", infos);
                return reply;
            default:
                return error("接口不存在");
        }
    }

    private JSONObject completeWorkOrder(JSONObject p) {
        if (customer(p.getString("customerNo")) == null) {
            return error("客户编号不存在");
        }
        for (String key : new String[]{"callerName", "callerPhone", "repairAddress", "repairContent"}) {
            if (empty(p.getString(key))) {
                return error("工单信息不完整");
            }
        }
        String sn = p.getString("Sn");
        if (empty(sn) || find(state.getJSONArray("workOrders"), "orderSN", sn) != null) {
            return error("工单编号重复");
        }
        JSONObject w = new JSONObject();
        w.put("taskID", seq++);
        w.put("orderSN", sn);
        w.put("caseTime", empty(p.getString("caseTime")) ? now() : p.getString("caseTime"));
        w.put("finishTime", "");
        w.put("company", p.getString("Company"));
        w.put("customerNo", p.getString("customerNo"));
        w.put("customerName", p.getString("customerName"));
        w.put("customerAddress", p.getString("customerAddress"));
        w.put("orderType", p.getString("orderType"));
        w.put("faultCategory", p.getString("caseType"));
        w.put("processingLevel", p.getString("processingLevel"));
        w.put("callerName", p.getString("callerName"));
        w.put("callerPhone", p.getString("callerPhone"));
        w.put("repairAddress", p.getString("repairAddress"));
        w.put("repairContent", p.getString("repairContent"));
        w.put("orderSource", p.getString("orderSource"));
        w.put("currentStep", "受理");
        w.put("orderStatus", "待派工");
        w.put("maintainer", "");
        state.getJSONArray("workOrders").add(w);
        return success();
    }

    /** upload.ashx: keeps the first file part of the multipart body and answers its fileid. */
    private JSONObject upload(Map<String, String> query, String contentType, byte[] body) {
        if (empty(query.get("sign"))) {
            return error("签名错误");
        }
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return error("未收到文件");
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, boundary, 0); at >= 0; ) {
            int next = indexOf(body, boundary, at + boundary.length);
            int head = indexOf(body, crlf2, at);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(body, at, head - at, StandardCharsets.UTF_8);
            int f = headers.indexOf("filename=\"");
            if (f >= 0) {
                JSONObject file = new JSONObject();
                String id = "F" + String.format("%06d", seq++);
                file.put("FileID", id);
                file.put("FileName", headers.substring(f + 10, headers.indexOf('"', f + 10)));
                file.put("UpdateTime", now());
                file.put("Size", next - 2 - (head + 4));
                files.put(id, file);
                JSONObject reply = success();
                reply.put("fileid", id);
                reply.put("attachment", file);
                return reply;
            }
            at = next;
        }
        return error("未收到文件");
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** bzpost.ashx: one installation application with uploaded files; answers its gid. */
    private JSONObject apply(JSONObject p) {
        String corporation = p.getString("Corporation");
        if (!"自来水公司".equals(corporation) && !"燃气公司".equals(corporation) && !"供热公司".equals(corporation)) {
            return error("报装类型不正确");
        }
        for (String key : new String[]{"Linkman", "LinkTel", "Address"}) {
            if (empty(p.getString(key))) {
                return error("报装信息不完整");
            }
        }
        JSONArray fileList = p.getJSONArray("Files") == null ? new JSONArray() : p.getJSONArray("Files");
        for (Object o : fileList) {
            if (!files.containsKey(((JSONObject) o).getString("FileID"))) {
                return error("附件不存在");
            }
        }
        String attachment = p.getString("Attachments");
        if (!empty(attachment) && !files.containsKey(attachment)) {
            return error("附件不存在");
        } else if (fileList.isEmpty() && empty(attachment)) {
            return error("请上传报装资料");
        }
        JSONArray applications = state.getJSONArray("applications");
        if (!empty(p.getString("ExtSN")) && find(applications, "ExtSN", p.getString("ExtSN")) != null) {
            return error("申请已提交");
        }
        JSONObject a = new JSONObject();
        a.put("gid", "G" + String.format("%06d", seq++));
        a.put("TaskID", seq++);
        a.put("SN", "");
        a.put("CreateTime", now());
        for (String key : new String[]{"ExtSN", "Corporation", "Company", "CompanyAddress", "Address", "FloorArea", "Linkman",
                "LinkTel", "Reason", "RequestName", "AgentName", "HouseNo", "ProjectLicenceNo", "IsDelegation", "Files", "Attachments"}) {
            a.put(key, p.get(key));
        }
        a.put("OrderStatus", "");
        a.put("NodeName", "待审核");
        a.put("reason", "");
        JSONObject step = new JSONObject();
        step.put("ReceiveAt", a.getString("CreateTime"));
        step.put("StepOwner", empty(p.getString("RequestName")) ? p.getString("Linkman") : p.getString("RequestName"));
        step.put("StepName", "提交申请");
        step.put("Action", "提交");
        JSONArray steps = new JSONArray();
        steps.add(step);
        a.put("Steps", steps);
        applications.add(a);
        lastGid = a.getString("gid");
        JSONObject reply = success();
        reply.put("gid", lastGid);
        return reply;
    }

    // ====== e-invoice ======

    /** The invoice PDF of user_code (whose phone is user_phone when given): one page per payment; none → 404. */
    private byte[] invoice(Map<String, String> p) {
        JSONObject c = customer(p.get("user_code"));
        String phone = p.get("user_phone");
        if (c == null || (!empty(phone) && !phone.equals(c.getString("phone")))) {
            return null;
        }
        List<List<String>> pages = new ArrayList<>();
        JSONArray payments = c.getJSONArray("payments");
        for (int i = 0; i < payments.size(); i++) {
            JSONObject pay = payments.getJSONObject(i);
            String item = "水表".equals(pay.getString("useType")) ? "Water" : "燃气表".equals(pay.getString("useType")) ? "Gas" : "Heating";
            List<String> lines = new ArrayList<>();
            lines.add("Electronic invoice");
            lines.add("Invoice No: INV" + c.getString("userId") + String.format("%04d", i + 1));
            lines.add("Customer code: " + c.getString("userId"));
            lines.add("Item: " + item);
            lines.add("Amount: " + pay.getString("money") + " CNY");
            lines.add("Paid at: " + pay.getString("time"));
            pages.add(lines);
        }
        return pages.isEmpty() ? null : Documents.pdf(pages);
    }

    // ====== helpers ======

    /** The RestService envelope read by ResultBean. */
    private static JSONObject result(boolean success, String message, Object data) {
        JSONObject reply = new JSONObject();
        reply.put("success", success);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Query-string and form-body fields; a raw "?" inside the query also separates fields (host + "?sign=..."). */
    private static Map<String, String> form(String query, byte[] body) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        String fields = (query == null ? "" : query.replace('?', '&')) + "&" + (body == null ? "" : new String(body, StandardCharsets.UTF_8));
        for (String pair : fields.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
