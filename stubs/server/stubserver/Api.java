// Stand-in of the app's server: every endpoint of the app's Retrofit interfaces, answered from and changing the Store.
package stubserver;

import static stubserver.Store.DAY;
import static stubserver.Store.MIN;
import static stubserver.Store.b;
import static stubserver.Store.d;
import static stubserver.Store.fmt;
import static stubserver.Store.i;
import static stubserver.Store.s;
import static stubserver.Store.strs;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import stubserver.StubServer.Call;
import util.Des3Util;

final class Api {
    private static final String[][] CATEGORIES = {{"TEMP", "临停收费"}, {"MONTH", "月卡收费"}, {"OTHER", "其他收费"}};
    private final StubServer srv;
    private final Store db;

    Api(StubServer srv, Store db) {
        this.srv = srv;
        this.db = db;
    }

    private void open(String path, StubServer.Handler h) { srv.route(path, false, h); }

    private void auth(String path, StubServer.Handler h) { srv.route(path, true, h); }

    void register() {
        // login and account (no session needed)
        open("user/jportal/login", this::login);
        open("user/jportal/logout", c -> { db.sessions.remove(c.s("token")); return ok(null); });
        open("user/jportal/modify_password", this::modifyPassword);
        open("user/jportal/send_code", this::sendCode);
        open("user/jportal/bind_phone", this::bindPhone);
        open("user/jportal/get_graphic_identifying_code", c -> {
            String code = String.format("%04d", new SecureRandom().nextInt(10000)), uuid = Store.token();
            db.captchas.put(uuid, code);
            return ok(m("uuid", uuid, "imgBase64", StubServer.captchaPng(code)));
        });
        auth("user/jportal/getAccountListByPhone/", c -> { // only the logged-in Mine pages ask
            List<Object> out = new ArrayList<>();
            for (JsonObject a : db.where("accounts", a -> c.param.equals(s(a, "personPhone"))))
                out.add(m("accountNo", s(a, "accountNo"), "personName", s(a, "personName"), "isPhoneLogin", s(a, "isPhoneLogin"),
                        "accountStatus", "NORMAL".equals(s(a, "status")) ? "1" : "0"));
            return ok(out);
        });
        open("user/jportal/openLoginByPhone/", this::openPhoneLogin);
        open("user/jportal/jgLogin", c -> {
            String phone = db.carrierTokens.get(c.s("loginToken"));
            return phone == null ? fail("4115", "一键登录认证失败，请使用其他方式登录") : phoneLogin(phone);
        });
        open("user/jportal/phoneCodeLogin", c -> {
            if (!db.checkSms(c.s("phone"), c.s("code"))) return fail("4107", "验证码错误或已失效");
            Map<String, Object> r = phoneLogin(c.s("phone"));
            if (Boolean.TRUE.equals(r.get("success"))) db.smsCodes.remove(c.s("phone"));
            return r;
        });
        open("user/jportal/resetPassword", this::resetPassword);
        open("getNewestAppVersionInfo", c -> ok(db.db.getAsJsonObject("appVersion")));
        open("eventtracking/sendEventTracking", c -> {
            JsonObject e = c.body.deepCopy();
            e.remove("token");
            e.addProperty("t", now());
            db.add("events", e);
            return ok(null);
        });
        open("seat/api/sysUser/checkStatus", c -> ok(m("needRelogin", !db.sessions.containsValue(c.s("userId")))));
        // main shell
        auth("communal/init_data", c -> ok(m("permissionList", perms(db.db.getAsJsonArray("permissions"), c.user),
                "userInfo", userInfo(c.user), "existNoReadMsg", msgs(c.user).stream().anyMatch(x -> !read(x, c.user)))));
        auth("communal/getOrgTree", c -> ok(orgTree(c.user)));
        auth("communal/project_list", c -> {
            List<Object> out = new ArrayList<>();
            for (String no : mine(c)) {
                JsonObject p = project(no);
                out.add(m("projectNo", no, "projectName", s(p, "projectName"), "projectAddr", s(p, "projectAddr"), "areaId", s(p, "areaId"),
                        "areaTel", s(p, "areaTel"), "nisspUrl", base() + "/web/h5/nissp.html", "parkId", s(p, "parkId"), "parkCode", s(p, "parkCode"),
                        "subsystemCode", no, "operateMode", s(p, "operateMode"), "areaPlateNumberPrefix", s(p, "areaPlateNumberPrefix")));
            }
            return ok(out);
        });
        auth("jwg_user/bind_cid", c -> { db.bindings.put(s(c.user, "userId"), c.s("clientId")); return ok(null); });
        auth("signalling/applyMediaIds", c -> ok(m("mdIp", c.host, "mdPort", media("mdPort"), "mediaId", mediaId(c.user))));
        auth("fee/queryOweFreezeInfo", c -> oweFee(c.user));
        auth("jpark-center-mgr/api/jsis/v3.2/getCheckTask", c -> {
            long due = Store.dayStart(Store.parse(c.s("startTime"), now())) + DAY;
            List<Object> out = new ArrayList<>();
            for (JsonObject t : db.where("checkTasks", t -> codes(c, "subsystemCodes").contains(s(t, "projectNo"))
                    && !strs(t, "ignoredBy").contains(s(c.user, "userId")) && db.t(t) < due))
                out.add(m("taskId", s(t, "taskId")));
            return ok(out);
        });
        auth("jpark-center-mgr/api/jsis/v3.2/ignoreTips", c -> {
            for (JsonElement e : c.body.has("ignores") ? c.body.getAsJsonArray("ignores") : new JsonArray()) {
                JsonObject t = db.find("checkTasks", "taskId", s(e.getAsJsonObject(), "taskId"));
                if (t != null && !strs(t, "ignoredBy").contains(s(c.user, "userId"))) t.getAsJsonArray("ignoredBy").add(s(c.user, "userId"));
            }
            return ok(null);
        });
        // app centre
        auth("func/frequently_list", c -> {
            List<Object> out = new ArrayList<>();
            for (String no : strs(db.db.getAsJsonObject("frequent"), s(c.user, "accountNo"))) {
                Map<String, Object> p = perm(c.user, no);
                if (p != null) out.add(m("funcNo", no, "funcName", p.get("funcName"), "iconUrl", "", "h5Url", p.get("h5Url")));
            }
            return ok(out);
        });
        auth("func/set_frequently", c -> {
            JsonArray list = new JsonArray();
            for (String no : c.list("funcList")) {
                if (perm(c.user, no) == null) return fail("4004", "无此功能权限: " + no);
                list.add(no);
            }
            db.db.getAsJsonObject("frequent").add(s(c.user, "accountNo"), list);
            return ok(null);
        });
        auth("msg/msg_list", this::msgList);
        auth("communal/get_menu_token", c -> {
            Map<String, Object> p = perm(c.user, c.s("funcNo"));
            if (p == null) return fail("4004", "无此功能权限");
            String t = Store.token(), url = (String) p.get("h5Url");
            return ok(m("menuToken", t, "h5Url", url == null ? "" : url + (url.contains("?") ? "&" : "?") + "menuToken=" + t));
        });
        auth("maintain/eventTask/getEventTaskCount", c -> ok(m("taskCount", taskCount(c.user, null), "serviceCount", taskCount(c.user, "JSTENEMENT"))));
        auth("jsestate-service/user/jportal/getPermission", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> tab : perms(db.db.getAsJsonArray("permissions"), c.user))
                if ("jfw3kj0002".equals(tab.get("funcNo")))
                    for (Object o : (List<?>) tab.get("children")) {
                        Map<?, ?> p = (Map<?, ?>) o;
                        out.add(m("funcNo", p.get("funcNo"), "funcName", p.get("funcName"), "h5Url", p.get("h5Url"), "iconUrl", "",
                                "parentFuncNo", "jfw3kj0002", "parentFuncName", tab.get("funcName"), "severType", p.get("funcNo")));
                    }
            return ok(out);
        });
        auth("jslife-file-service/upload/ossInfo", c -> {
            String keyId = "STS." + Store.token().substring(0, 20), sts = Store.token() + Store.token();
            db.ossKeys.put(keyId, sts);
            Map<String, Object> r = m("success", true, "resultCode", "200", "message", "操作成功");
            r.put("respData", m("accessKeyId", keyId, "accessKeySecret", Store.token(), "securityToken", sts, "bucket", bucket(),
                    "endpoint", base(), "expiration", java.time.Instant.ofEpochMilli(now() + 3600_000).toString(),
                    "objectKey", "jwg/" + fmt("yyyyMMdd", now()) + "/" + Store.token() + ".jpg"));
            return r;
        });
        registerDashboard();
        registerReports();
        registerCharging();
        registerSeatsAndVideo();
    }

    // ================= login and account =================

    private Object login(Call c) throws Exception {
        JsonObject a = db.account(c.s("accountNo"));
        if (strs(db.db, "bannedDevices").contains(c.s("deviceId"))) return fail("4078", "设备已被封禁");
        if (strs(db.db, "bannedIps").contains(c.s("ip"))) return fail("4079", "IP地址已被封禁");
        if (a == null || "DISABLED".equals(s(a, "status"))) return fail("4100", "用户不存在或者未启用");
        if (!s(a, "password").equals(decode(c.s("password")))) return fail("4039", "用户名或密码不正确");
        Object refused = refusal(a);
        return refused != null ? refused : ok(loginInfo(a, db.newSession(a)));
    }

    private Object refusal(JsonObject a) {
        switch (String.valueOf(s(a, "status"))) {
            case "FROZEN": return fail("4040", "账号已被冻结");
            case "EXPIRED": return fail("4087", "账号已过期");
            case "RANDOM_PWD_EXPIRED": return fail("4085", "随机密码已过期");
            default: return null;
        }
    }

    private Map<String, Object> loginInfo(JsonObject a, String token) {
        return m("accountNo", s(a, "accountNo"), "token", token, "userId", s(a, "userId"), "personName", s(a, "personName"),
                "personPhone", s(a, "personPhone"), "personSex", s(a, "personSex"), "isMasterAcct", s(a, "isMasterAcct"),
                "masterCustomerId", s(a, "masterCustomerId"), "isPwdSafe", Store.safe(s(a, "password")) ? "Y" : "N",
                "isPwdInvalid", now() > i(a, "pwdEnd") ? "Y" : "N", "pwdEndTime", fmt(i(a, "pwdEnd")));
    }

    private Map<String, Object> userInfo(JsonObject a) {
        long end = i(a, "pwdEnd");
        return m("masterCustomerId", s(a, "masterCustomerId"), "isPwdInvalid", now() > end ? "Y" : "N",
                "isPwdRemind", end - now() < 7 * DAY ? "Y" : "N", "pwdEndTime", fmt("yyyy-MM-dd", end));
    }

    private static String decode(String text) {
        try {
            return text == null ? null : Des3Util.decode(text);
        } catch (Exception e) {
            return null;
        }
    }

    private void setPassword(JsonObject a, String pwd) {
        a.addProperty("password", pwd);
        a.addProperty("pwdEnd", now() + 90 * DAY);
    }

    private Object modifyPassword(Call c) {
        JsonObject a = c.s("accountNo") != null ? db.account(c.s("accountNo")) : db.find("accounts", "userId", c.s("userId"));
        if (a == null) return fail("4100", "用户不存在或者未启用");
        String old = decode(c.s("oldPassword")), pwd = decode(c.s("password"));
        if (!s(a, "password").equals(old)) return fail("4039", "原密码不正确");
        if (!Store.safe(pwd)) return fail("4086", "新密码需8-14位，且包含大小写字母、数字、符号中至少3种");
        if (pwd.equals(old)) return fail("4088", "新密码不能与原密码相同");
        setPassword(a, pwd);
        return ok(null);
    }

    private JsonObject accountByNoOrPhone(String key) {
        JsonObject a = db.account(key);
        return a != null ? a : db.find("accounts", "personPhone", key);
    }

    private Object sendCode(Call c) {
        if ("1".equals(c.s("hasGraphicIdentifyingCode"))) {
            String want = db.captchas.remove(String.valueOf(c.s("uuid")));
            if (want == null || !want.equalsIgnoreCase(c.s("code"))) return fail("4105", "图形验证码错误");
        }
        String phone = c.s("phone");
        if (phone == null || phone.isEmpty()) {
            JsonObject a = accountByNoOrPhone(c.s("accountNo"));
            if (a == null) return fail("4100", "用户不存在或者未启用");
            phone = s(a, "personPhone");
            if (phone == null || phone.isEmpty()) return fail("4106", "账号未绑定手机号");
        }
        if (!phone.matches("1\\d{10}")) return fail("4108", "手机号格式不正确");
        db.newSmsCode(phone);
        return ok(null);
    }

    private Object bindPhone(Call c) {
        JsonObject a = db.account(c.s("accountNo"));
        if (a == null) return fail("4100", "用户不存在或者未启用");
        if (!db.checkSms(c.s("phone"), c.s("code"))) return fail("4107", "验证码错误或已失效");
        db.smsCodes.remove(c.s("phone"));
        a.addProperty("personPhone", c.s("phone"));
        return ok(null);
    }

    private Object resetPassword(Call c) {
        JsonObject a = accountByNoOrPhone(c.s("accountNo"));
        if (a == null) return fail("4100", "用户不存在或者未启用");
        if (!db.checkSms(s(a, "personPhone"), c.s("code"))) return fail("4107", "验证码错误或已失效");
        String pwd = decode(c.s("password"));
        if (!Store.safe(pwd)) return fail("4086", "新密码需8-14位，且包含大小写字母、数字、符号中至少3种");
        db.smsCodes.remove(s(a, "personPhone"));
        setPassword(a, pwd);
        return ok(null);
    }

    private Object openPhoneLogin(Call c) {
        JsonObject a = db.account(c.param);
        if (a == null) return fail("4100", "用户不存在或者未启用");
        if (s(a, "personPhone") == null || s(a, "personPhone").isEmpty()) return fail("4113", "账号未绑定手机号，开通失败");
        for (JsonObject o : db.where("accounts", o -> s(a, "personPhone").equals(s(o, "personPhone")))) o.addProperty("isPhoneLogin", o == a ? "1" : "0");
        return ok(null);
    }

    /** Phone login (one-key or SMS): the phone's only account, or the one opened for phone login. */
    private Map<String, Object> phoneLogin(String phone) {
        List<JsonObject> list = db.where("accounts", a -> phone.equals(s(a, "personPhone")));
        if (list.isEmpty()) return fail("4111", "该手机号未绑定账号");
        List<Object> accountList = new ArrayList<>();
        JsonObject pick = list.size() == 1 ? list.get(0) : null;
        for (JsonObject a : list) {
            accountList.add(m("accountNo", s(a, "accountNo"), "isPhoneLogin", s(a, "isPhoneLogin")));
            if ("1".equals(s(a, "isPhoneLogin"))) pick = a;
        }
        if (pick == null) {
            Map<String, Object> r = fail("4112", "该手机号绑定了多个账号，请选择登录账号");
            r.put("obj", m("accountList", accountList));
            return r;
        }
        if ("EXPIRED".equals(s(pick, "status"))) return fail("4114", "账号已过期");
        if (!"NORMAL".equals(s(pick, "status"))) return fail("4115", "账号已被冻结或停用，请联系管理员");
        pick.addProperty("isPhoneLogin", "1");
        Map<String, Object> info = loginInfo(pick, db.newSession(pick));
        return ok(m("jpoartAppUserInfo", info, "accountList", accountList));
    }

    // ================= main shell and app centre =================

    private List<Map<String, Object>> perms(JsonArray nodes, JsonObject a) {
        List<Map<String, Object>> out = new ArrayList<>();
        boolean all = a.get("funcs").isJsonPrimitive();
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            List<Map<String, Object>> children = n.has("children") ? perms(n.getAsJsonArray("children"), a) : new ArrayList<>();
            if (all || strs(a, "funcs").contains(s(n, "funcNo")) || !children.isEmpty())
                out.add(m("funcNo", s(n, "funcNo"), "funcName", s(n, "funcName"), "iconUrl", "", "h5Url", url(s(n, "h5Url")), "children", children));
        }
        return out;
    }

    /** The account's permission entry for funcNo, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> perm(JsonObject a, String funcNo) {
        List<Map<String, Object>> todo = perms(db.db.getAsJsonArray("permissions"), a);
        while (!todo.isEmpty()) {
            Map<String, Object> p = todo.remove(0);
            if (p.get("funcNo").equals(funcNo)) return p;
            todo.addAll((List<Map<String, Object>>) p.get("children"));
        }
        return null;
    }

    private List<Object> orgTree(JsonObject a) {
        Set<String> orgs = new LinkedHashSet<>();
        for (String no : strs(a, "projects"))
            for (String org = s(project(no), "orgCode"); org != null && !org.isEmpty() && orgs.add(org); )
                org = s(db.find("orgs", "orgCode", org), "parentOrgCode");
        List<Object> out = new ArrayList<>();
        for (JsonObject o : db.where("orgs", o -> orgs.contains(s(o, "orgCode")))) {
            List<Object> ps = new ArrayList<>();
            for (JsonObject p : db.where("projects", p -> s(o, "orgCode").equals(s(p, "orgCode")) && strs(a, "projects").contains(s(p, "projectNo"))))
                ps.add(m("projectNo", s(p, "projectNo"), "projectName", s(p, "projectName")));
            out.add(m("orgCode", s(o, "orgCode"), "orgName", s(o, "orgName"), "parentOrgCode", s(o, "parentOrgCode"), "projectList", ps));
        }
        return out;
    }

    private Object oweFee(JsonObject a) {
        JsonObject f = db.db.getAsJsonObject("oweFee").getAsJsonObject(s(a, "masterCustomerId"));
        double debt = 0, frozen = 0;
        List<Object> debts = new ArrayList<>(), frozens = new ArrayList<>();
        for (String kind : new String[]{"debtList", "frozenList"})
            for (JsonElement e : f == null ? new JsonArray() : f.getAsJsonArray(kind)) {
                JsonObject x = e.getAsJsonObject();
                double overdue = d(x, "expirePayAmount") - d(x, "expirePaidAmount"), frozenAmount = kind.equals("frozenList") ? overdue + d(x, "overdueInterest") : 0;
                debt += overdue + d(x, "overdueInterest");
                frozen += frozenAmount;
                (kind.equals("debtList") ? debts : frozens).add(m("contractNo", s(x, "contractNo"), "isDebt", "1", "isFrozen", kind.equals("frozenList") ? "1" : "0",
                        "projectName", s(x, "projectName"), "expirePayAmount", s(x, "expirePayAmount"), "expirePaidAmount", s(x, "expirePaidAmount"),
                        "overdueAmount", money(overdue), "overdueNumbers", s(x, "overdueNumbers"), "overdueDays", s(x, "overdueDays"),
                        "overdueInterest", s(x, "overdueInterest"), "frozenAmount", money(frozenAmount), "frozenTime", s(x, "frozenTime")));
            }
        return ok(m("debtAmount", money(debt), "frozenAmount", money(frozen), "debtList", debts, "frozenList", frozens));
    }

    private List<JsonObject> msgs(JsonObject u) {
        List<JsonObject> list = db.where("messages", x -> "*".equals(s(x, "to")) || s(u, "userId").equals(s(x, "to")));
        list.sort(Comparator.comparingLong((JsonObject x) -> db.t(x)).reversed());
        return list;
    }

    private static boolean read(JsonObject msg, JsonObject u) { return strs(msg, "readBy").contains(s(u, "userId")); }

    private Object msgList(Call c) {
        String type = c.s("msgType");
        List<JsonObject> list = msgs(c.user);
        list.removeIf(x -> type != null && !type.isEmpty() && !type.equals(s(x, "msgType")));
        long unread = list.stream().filter(x -> !read(x, c.user)).count();
        if ("2".equals(c.s("queryType"))) list.removeIf(x -> read(x, c.user));
        List<Object> out = new ArrayList<>();
        for (JsonObject x : page(list, c.s("pageIndex"), c.s("pageSize"), 10))
            out.add(m("id", s(x, "id"), "msgType", s(x, "msgType"), "msgTitle", s(x, "msgTitle"), "msgContent", s(x, "msgContent"),
                    "url", base() + "/web/notice/index.html?id=" + s(x, "id"), "businesParameters", s(x, "businesParameters"),
                    "sendTime", fmt(db.t(x)), "isRead", read(x, c.user) ? "1" : "0"));
        return ok(m("unReadCount", unread, "msgList", out));
    }

    private void notify(String userId, String title, String content, String funcNo) {
        db.add("messages", jo("id", "M" + db.id(), "to", userId, "msgType", "1", "msgTitle", title, "msgContent", content,
                "businesParameters", "{\"funcNo\":\"" + funcNo + "\"}", "t", now(), "readBy", new ArrayList<>()));
    }

    /** Work-order badge: my open tasks, reports waiting for my appraisal, and reports waiting to be dispatched by me. */
    private Map<String, Object> taskCount(JsonObject u, String source) {
        String me = s(u, "userId");
        long deal = 0, evaluate = 0, price = 0;
        for (JsonObject r : db.list("reports")) {
            if (source != null && !source.equals(s(r, "source"))) continue;
            for (JsonObject bl : bills(r)) if (me.equals(s(bl, "receiverId")) && "HANDLING".equals(s(bl, "status"))) deal++;
            if ("WF_FEEDBACK".equals(s(r, "status")) && me.equals(s(r, "assignerId"))) evaluate++;
            if ("WF-HANDLING".equals(s(r, "status")) && canDispatch(u) && strs(u, "projects").contains(s(r, "projectNo"))) price++;
        }
        return m("evaluateCount", evaluate, "priceCount", price, "dealCount", deal, "totalCount", deal + evaluate + price);
    }

    // ================= work dashboard: every figure from the projects' records =================

    private void registerDashboard() {
        auth("api-gateway/equipStatus/getEquipStatistics", c -> {
            List<JsonObject> ds = of("devices", paramCodes(c), 0, Long.MAX_VALUE);
            long online = ds.stream().filter(x -> b(x, "online")).count();
            return ok(m("totalCount", str(ds.size()), "onlineCount", str(online), "offlineCount", str(ds.size() - online)));
        });
        auth("api-gateway/equipOfflineRecord/getEquipOfflineLine", c -> {
            List<JsonObject> events = new ArrayList<>();
            for (JsonObject dv : of("devices", paramCodes(c), 0, Long.MAX_VALUE))
                for (JsonElement e : dv.getAsJsonArray("offline")) events.add(e.getAsJsonObject());
            List<Object> hour = new ArrayList<>();
            for (Map<String, Object> h : hourly(events, today(), x -> 1, false)) hour.add(m("xAxis", h.get("hour"), "yAxis", h.get("value")));
            return ok(m("hour", hour, "day", daily(7, day -> str(events.stream().filter(x -> inDay(x, day)).count()))));
        });
        auth("api-gateway/carRecogn/getCarRecognStatistics", c -> {
            List<JsonObject> ps = of("passRecords", paramCodes(c), today() - 6 * DAY, Long.MAX_VALUE);
            return ok(m("recognRate", pct(ps.stream().filter(x -> b(x, "recognized")).count(), ps.size()), "passCount", str(ps.size())));
        });
        auth("api-gateway/carRecogn/getCarRecognLine", c -> {
            List<JsonObject> ps = of("passRecords", paramCodes(c), 0, Long.MAX_VALUE);
            ToDayString rate = day -> {
                List<JsonObject> in = new ArrayList<>(ps);
                in.removeIf(x -> !inDay(x, day));
                return pct(in.stream().filter(x -> b(x, "recognized")).count(), in.size());
            };
            return ok(m("day7", daily(7, rate), "day15", daily(15, rate)));
        });
        auth("jscpdo-api/analysis/app/parkIncome", c -> {
            Set<String> ps = codes(c, "subsystemCodes");
            long from = Store.parse(c.s("startTime"), today()), to = Store.parse(c.s("endTime"), today() + DAY - 1000) + 1000;
            List<JsonObject> pass = of("passRecords", ps, from, to);
            double[] now = sums(of("payments", ps, from, to)), before = sums(of("payments", ps, from - DAY, to - DAY));
            double month = sums(of("payments", ps, monthStart(0), Long.MAX_VALUE))[3];
            return ok(m("inCount", str(pass.stream().filter(x -> "IN".equals(s(x, "inOut"))).count()),
                    "outCount", str(pass.stream().filter(x -> "OUT".equals(s(x, "inOut"))).count()),
                    "tempMoney", money(now[0]), "monthMoney", money(now[1]), "otherMoney", money(now[2]), "totalMoney", money(now[3]),
                    "beforeTempMoney", money(before[0]), "beforeTotalMoney", money(before[3]), "monthTotalMoney", money(month)));
        });
        StubServer.Handler dayIncome = c -> {
            Set<String> ps = codes(c, "subsystemCodes");
            long from = Store.dayStart(Store.parse(c.s("startDate"), now())), to = Store.dayStart(Store.parse(c.s("endDate"), now())) + DAY;
            List<JsonObject> pays = of("payments", ps, from, to);
            double[] sum = sums(pays);
            List<Object> buss = new ArrayList<>();
            for (int k = 0; k < 3; k++)
                if (sum[k] > 0) buss.add(m("hour", "", "subBizType", CATEGORIES[k][0], "subBizTypeName", CATEGORIES[k][1], "ssMoney", money(sum[k])));
            return ok(m("discountAmount", money(pays.stream().mapToDouble(x -> d(x, "discount")).sum()),
                    "discountCount", str(pays.stream().filter(x -> d(x, "discount") > 0).count()),
                    "monthCardRealIncomeAmount", money(sum[1]), "otherRealIncomeAmount", money(sum[2]), "tempCardRealIncomeAmount", money(sum[0]),
                    "totalRealIncomeAmount", money(sum[3]), "bussRealIncomeAmounts", buss));
        };
        auth("jscpdo-api/writeoff/app/workbenches/queryDayIncome", dayIncome);
        auth("jscpdo-api/writeoff/app/workbenches/queryMonthIncome", dayIncome);
        auth("jscpdo-api/writeoff/app/workbenches/queryHourIncomeTrend", c -> {
            List<String> cats = c.list("subChargeCategories");
            List<JsonObject> pays = of("payments", codes(c, "subsystemCodes"), 0, Long.MAX_VALUE);
            pays.removeIf(x -> !cats.isEmpty() && !cats.contains(s(x, "category")));
            long day = Store.dayStart(Store.parse(c.s("startDate"), now()));
            return ok(m("sameDays", income(hourly(pays, day, x -> d(x, "fee"), true)), "beforeDays", income(hourly(pays, day - DAY, x -> d(x, "fee"), true))));
        });
        auth("jpark-center-mgr/api/jsis/app/parkFlowChart", c -> {
            List<JsonObject> ins = of("passRecords", codes(c, "subsystemCodes"), 0, Long.MAX_VALUE);
            ins.removeIf(x -> !"IN".equals(s(x, "inOut")));
            long day = Store.dayStart(Store.parse(c.s("startTime"), now()));
            return ok(m("sameDays", flow(hourly(ins, day, x -> 1, false)), "beforeDays", flow(hourly(ins, day - DAY, x -> 1, false))));
        });
        auth("jpark-center-mgr/api/jsis/app/getFixedCar", c -> {
            List<JsonObject> cars = of("cars", codes(c, "subsystemCodes"), 0, Long.MAX_VALUE);
            return ok(m("monthCount", count(cars, x -> "MONTH".equals(s(x, "type"))), "freeCount", count(cars, x -> "FREE".equals(s(x, "type"))),
                    "vipCount", count(cars, x -> "VIP".equals(s(x, "type")))));
        });
        auth("jpark-center-mgr/api/jsis/app/getFixedCarInfo", c -> {
            List<JsonObject> cars = of("cars", codes(c, "subsystemCodes"), 0, Long.MAX_VALUE);
            cars.removeIf(x -> c.s("type") != null && !c.s("type").isEmpty() && !c.s("type").equals(s(x, "type")));
            return ok(m("overCount", count(cars, x -> x.has("validDays") && i(x, "validDays") < 0),
                    "impendCount", count(cars, x -> x.has("validDays") && i(x, "validDays") >= 0 && i(x, "validDays") <= 7),
                    "delayCount", count(cars, x -> db.t(x, "renewed") >= today()), "openCount", count(cars, x -> db.t(x, "opened") >= today())));
        });
        auth("jpark-center-mgr/api/jsis/app/getAbnormalCount", c -> {
            Set<String> ps = codes(c, "subsystemCodes");
            List<JsonObject> month = of("passRecords", ps, monthStart(0), Long.MAX_VALUE), day = of("passRecords", ps, today(), Long.MAX_VALUE);
            month.removeIf(x -> !b(x, "abnormal"));
            day.removeIf(x -> !b(x, "abnormal"));
            return ok(m("monthAbnormalCount", str(month.size()), "currentAbnormalCount", str(day.size()),
                    "tempAbnormalCount", count(day, x -> !"MONTH".equals(s(car(s(x, "projectNo"), s(x, "carNo")), "type")))));
        });
        auth("jpark-center-mgr/api/jsis/app/getParkInOut", c -> {
            List<JsonObject> list = of("passRecords", codes(c, "subsystemCodes"), Store.parse(c.s("startTime"), today()), Long.MAX_VALUE);
            list.sort(Comparator.comparingLong((JsonObject x) -> db.t(x)).reversed());
            List<Object> out = new ArrayList<>();
            for (JsonObject x : list)
                out.add(m("id", s(x, "id"), "subsystemCode", s(x, "projectNo"), "carNo", s(x, "carNo"), "inOutTime", fmt(db.t(x)),
                        "passageName", s(x, "passage"), "inOutType", s(x, "inOut")));
            return ok(out);
        });
        auth("jpark-center-mgr/api/jsis/app/getHandover", c -> {
            Set<String> ps = codes(c, "subsystemCodes");
            List<Object> out = new ArrayList<>();
            for (JsonObject h : of("handovers", ps, 0, Long.MAX_VALUE)) {
                long from = db.t(h, "begin"), to = db.t(h, "end") == 0 ? now() : db.t(h, "end");
                if (to < today()) continue;
                Predicate<JsonObject> here = x -> s(h, "passageName").equals(s(x, "passage")) && db.t(x) >= from && db.t(x) <= to;
                List<JsonObject> pays = db.where("payments", x -> ps.contains(s(x, "projectNo")) && here.test(x));
                out.add(m("personName", s(h, "personName"), "passageName", s(h, "passageName"), "beginTime", fmt(from), "endTime", fmt(db.t(h, "end")),
                        "abnormalCount", count(db.where("passRecords", x -> ps.contains(s(x, "projectNo")) && b(x, "abnormal")), here),
                        "reductionMoney", money(pays.stream().mapToDouble(x -> d(x, "discount")).sum()),
                        "chargeMoney", money(pays.stream().mapToDouble(x -> d(x, "fee")).sum())));
            }
            return ok(out);
        });
        auth("parking_space_correct/query_parking_space", c -> {
            List<Object> out = new ArrayList<>();
            for (String no : codes(c, List.of(String.valueOf(c.s("projectCode")))))
                out.add(m("parkPlaceCount", str(i(project(no), "spaces")),
                        "remainingNum", str(i(project(no), "spaces") - db.where("cars", x -> no.equals(s(x, "projectNo")) && b(x, "inPark")).size())));
            return ok(out);
        });
        auth("jscpv-visitor/jServer/queryTodayVisitorSum", c -> {
            List<JsonObject> vs = of("visitors", codes(c, "subsystemCodes"), today(), Long.MAX_VALUE);
            List<String> known = Arrays.asList("VISITING", "UNARRIVE", "STAY", "ENDED", "EXPIRED");
            Map<String, Object> r = m("visitorSum", vs.size(), "otherSum", vs.stream().filter(x -> !known.contains(s(x, "status"))).count());
            for (String st : known) r.put(st.equals("UNARRIVE") ? "unArriveSum" : st.toLowerCase() + "Sum", vs.stream().filter(x -> st.equals(s(x, "status"))).count());
            return ok(r);
        });
        auth("api-gateway/project/getTaskStatusByAccount", c -> {
            List<JsonObject> rs = of("reports", codes(c, "subsystemCodes"), 0, Long.MAX_VALUE);
            return ok(m("unCompletedTotal", count(rs, x -> s(x, "status").contains("HANDLING")), "servedTotal", count(rs, x -> "COMPLETED".equals(s(x, "status"))),
                    "paymentTotal", count(rs, x -> "UNPAID".equals(s(x, "payStatus"))), "evaluatedTotal", count(rs, x -> "WF_FEEDBACK".equals(s(x, "status")))));
        });
        auth("bg-gateway/dz-report/storeAccountStat/queryAccountStatHome", c -> {
            Set<String> orgs = orgsUnder(c.s("orgCode"));
            double[] v = new double[6]; // money balance, time balance, money today, time today, money this month, time this month
            for (JsonObject acc : db.where("storeAccounts", x -> orgs.contains(s(x, "orgCode"))))
                for (JsonElement e : acc.getAsJsonArray("records")) {
                    JsonObject r = e.getAsJsonObject();
                    int sign = "RECHARGE".equals(s(r, "type")) ? 1 : -1;
                    v[0] += sign * d(r, "money");
                    v[1] += sign * d(r, "hours");
                    if (sign < 0 && db.t(r) >= today()) { v[2] += d(r, "money"); v[3] += d(r, "hours"); }
                    if (sign > 0 && db.t(r) >= monthStart(0)) { v[4] += d(r, "money"); v[5] += d(r, "hours"); }
                }
            return ok(m("clearUnit", "元", "moneyBalance", money(v[0]), "timeBalance", str((long) v[1]), "deductionMoney", money(v[2]),
                    "deductionTime", str((long) v[3]), "monthRechargeMoney", money(v[4]), "monthRechargeTime", str((long) v[5])));
        });
        auth("jst-finance-merchantFront/rest/merchantTradingInfo/queryMerchantList", c -> {
            Set<String> ps = codes(c, "tccNoSet");
            return ok(db.where("merchants", x -> project(s(x, "tccNo")) != null && ps.contains(s(project(s(x, "tccNo")), "projectNo"))));
        });
        auth("jst-finance-merchantFront/rest/merchantTradingInfo/amount", c -> {
            long from = Store.parse(c.s("startTime"), 0), to = Store.parse(c.s("endTime"), Long.MAX_VALUE - DAY);
            List<JsonObject> ts = db.where("merchantTrades", x -> s(x, "merchantId").equals(c.s("merchantId")) && db.t(x) >= from && db.t(x) < to + DAY);
            return ok(m("withdAmount", money(ts.stream().filter(x -> b(x, "withdrawn")).mapToDouble(x -> d(x, "amount")).sum()),
                    "sumSettAmount", money(ts.stream().mapToDouble(x -> d(x, "amount")).sum())));
        });
        auth("api/jfw/queryRevenue", c -> {
            List<JsonObject> rs = of("chargeRecords", orgOrProject(c), 0, Long.MAX_VALUE);
            rs.removeIf(x -> b(x, "discharge"));
            List<JsonObject> day = new ArrayList<>(rs);
            day.removeIf(x -> db.t(x) < today());
            return ok(m("todayRevenue", round(revenue(day)), "powerCost", round(day.stream().mapToDouble(x -> d(x, "powerFee")).sum()),
                    "serviceCost", round(day.stream().mapToDouble(x -> d(x, "serviceFee")).sum()), "elect", round(day.stream().mapToDouble(x -> d(x, "elect")).sum()),
                    "yesterdayRevenue", round(revenue(between(rs, today() - DAY, today()))), "monthRevenue", round(revenue(between(rs, monthStart(0), Long.MAX_VALUE))),
                    "lastMonthRevenue", round(revenue(between(rs, monthStart(1), monthStart(0)))), "totalRevenue", round(revenue(rs))));
        });
        auth("jscpo-web/manage/integration/jsf/queryReport/queryStationStatus4JS", c -> {
            long[] n = new long[5]; // online, offline, free, work, fault
            for (JsonObject st : stakes(orgOrProject(c))) {
                n[b(st, "online") ? 0 : 1]++;
                for (String g : strs(st, "guns")) n["FREE".equals(g) ? 2 : "WORK".equals(g) ? 3 : 4]++;
            }
            return ok(m("stakeStatusVo", m("onlineCount", str(n[0]), "offlineCount", str(n[1])),
                    "gunStatusVo", m("freeCount", str(n[2]), "workCount", str(n[3]), "exceptionCount", str(n[4])), "stationStatus", n[0] > 0 ? "1" : "0"));
        });
        auth("jscn-web/manage/integration/jsf/dataViz/stationInfo", c -> {
            Set<String> ps = orgOrProject(c);
            List<JsonObject> st = stakes(ps);
            return ok(m("totalPower", money(of("chargeStations", ps, 0, Long.MAX_VALUE).stream().mapToDouble(x -> d(x, "totalPower")).sum()),
                    "totalElect", money(of("chargeRecords", ps, 0, Long.MAX_VALUE).stream().filter(x -> !b(x, "discharge")).mapToDouble(x -> d(x, "elect")).sum()),
                    "equipCount", str(st.size()), "equipOnlineCount", count(st, x -> b(x, "online")), "equipOfflineCount", count(st, x -> !b(x, "online")),
                    "equipFaultCount", count(st, x -> strs(x, "guns").contains("FAULT"))));
        });
        auth("jscn-web/manage/integration/jsf/dataViz/stationRevenueInfo4JS", c -> {
            List<JsonObject> all = of("chargeRecords", orgOrProject(c), 0, Long.MAX_VALUE), rs = new ArrayList<>(all), dis = new ArrayList<>(all);
            rs.removeIf(x -> b(x, "discharge"));
            dis.removeIf(x -> !b(x, "discharge") || db.t(x) < today());
            List<JsonObject> day = between(rs, today(), Long.MAX_VALUE);
            return ok(m("todayRevenueMoney", money(revenue(day)), "yesterdayRevenueMoney", money(revenue(between(rs, today() - DAY, today()))),
                    "last30dayRevenueMoney", money(revenue(between(rs, today() - 29 * DAY, Long.MAX_VALUE))), "totalRevenueMoney", money(revenue(rs)),
                    "totalCharge", money(rs.stream().mapToDouble(x -> d(x, "elect")).sum()), "todayChargeMoney", money(revenue(day)),
                    "todayChargeElect", money(day.stream().mapToDouble(x -> d(x, "elect")).sum()), "todayDischargeMoney", money(revenue(dis)),
                    "todayDischargeElect", money(dis.stream().mapToDouble(x -> d(x, "elect")).sum())));
        });
        auth("jscc/external/jfw/cloudSeatSummary", c -> {
            List<JsonObject> es = of("seatEvents", codes(c, "subsystemCodes"), 0, Long.MAX_VALUE);
            es.removeIf(x -> !x.has("responseSeconds"));
            return ok(m("eventCount", str(es.size()), "fiveSecResRate", pct(es.stream().filter(x -> i(x, "responseSeconds") <= 5).count(), es.size()),
                    "tenSecResRate", pct(es.stream().filter(x -> i(x, "responseSeconds") <= 10).count(), es.size()),
                    "avgResTime", avg(es, "responseSeconds"), "avgProcessTime", avg(es, "processSeconds")));
        });
        auth("jscc/external/jfw/openCloudSeat", c -> ok(m("bannerUrl", base() + "/web/h5/cloudSeat.html",
                "openCloudSeat", codes(c, "subsystemCodes").stream().anyMatch(p -> "1".equals(s(project(p), "cloudSeat"))) ? "1" : "0")));
        // arrears recovery (the operation/* service answers with its own success code 100000)
        auth("operation/app/service/checkServiceStatus", c -> code100000(m("openStatus",
                codes(c, "projectNos").stream().anyMatch(p -> "1".equals(s(project(p), "arrearsService"))) ? "1" : "0")));
        auth("operation/app/sta/event/total", c -> {
            long[] r = range(c);
            Map<String, Object> now = arrears(codes(c, "projectNoList"), r[0], r[1]);
            Map<String, Object> before = arrears(codes(c, "projectNoList"), 2 * r[0] - r[1], r[0]);
            for (String k : new String[]{"eventTotal", "arrearsTotal", "arrearsTotalFee", "orderTotal", "orderTotalFee", "recoveryTotal", "recoveryTotalFee"})
                now.put(k + "Qoq", r[0] == 0 ? "0" : qoq(now.get(k), before.get(k)));
            return code100000(now);
        });
        auth("operation/app/sta/event/arrearsEventTrend", c -> {
            long[] r = r0(range(c));
            List<JsonObject> es = of("arrearsEvents", codes(c, "projectNoList"), r[0], r[1]);
            es.removeIf(x -> d(x, "fee") <= 0);
            List<Object> out = new ArrayList<>();
            boolean hours = r[1] - r[0] <= DAY;
            for (long t = r[0]; t < r[1]; t += hours ? 3600_000 : DAY) {
                long from = t, to = t + (hours ? 3600_000 : DAY);
                List<JsonObject> in = between(es, from, to);
                out.add(m("dateKey", hours ? fmt("H", t) : fmt("MM-dd", t), "fee", money(in.stream().mapToDouble(x -> d(x, "fee")).sum()), "num", str(in.size())));
            }
            return code100000(out);
        });
    }

    private interface ToDayString {
        String of(long dayStart);
    }

    private Map<String, Object> code100000(Object obj) {
        Map<String, Object> r = ok(obj);
        r.put("resultCode", "100000");
        return r;
    }

    /** statisticStart..statisticEnd (whole days); dateEnum ALL = from the first record until now. */
    private long[] range(Call c) {
        if ("ALL".equals(c.s("dateEnum"))) return new long[]{0, Long.MAX_VALUE / 2};
        long from = Store.dayStart(Store.parse(c.s("statisticStart"), now()));
        return new long[]{from, Store.dayStart(Store.parse(c.s("statisticEnd"), now())) + DAY};
    }

    /** A trend over "ALL" shows the last 30 days. */
    private long[] r0(long[] r) { return r[0] == 0 ? new long[]{today() - 29 * DAY, today() + DAY} : r; }

    private Map<String, Object> arrears(Set<String> ps, long from, long to) {
        List<JsonObject> es = of("arrearsEvents", ps, from, to), owed = new ArrayList<>(es), back = new ArrayList<>();
        owed.removeIf(x -> d(x, "fee") <= 0);
        for (JsonObject x : owed) if (b(x, "recovered")) back.add(x);
        double fee = owed.stream().mapToDouble(x -> d(x, "fee")).sum(), backFee = back.stream().mapToDouble(x -> d(x, "fee")).sum();
        return m("eventTotal", str(es.size()), "arrearsTotal", str(owed.size()), "arrearsTotalRate", pct(owed.size(), es.size()),
                "arrearsTotalFee", money(fee), "orderTotal", str(owed.size()), "orderTotalRate", pct(owed.size(), es.size()),
                "orderTotalFee", money(fee), "orderTotalFeeRate", fee > 0 ? "100" : "0", "recoveryTotal", str(back.size()),
                "recoveryTotalRate", pct(back.size(), owed.size()), "recoveryTotalFee", money(backFee),
                "recoveryTotalFeeRate", fee == 0 ? "0" : String.format("%.1f", backFee * 100 / fee));
    }

    private static String qoq(Object now, Object before) {
        double a = Double.parseDouble((String) now), b = Double.parseDouble((String) before);
        return b == 0 ? (a == 0 ? "0" : "100") : String.format("%.1f", (a - b) * 100 / b);
    }

    /** [temp, month, other, total] of the payments' fees. */
    private static double[] sums(List<JsonObject> pays) {
        double[] v = new double[4];
        for (JsonObject p : pays) {
            int k = "TEMP".equals(s(p, "category")) ? 0 : "MONTH".equals(s(p, "category")) ? 1 : 2;
            v[k] += d(p, "fee");
            v[3] += d(p, "fee");
        }
        return v;
    }

    private List<Map<String, Object>> hourly(List<JsonObject> recs, long day, ToDoubleFunction<JsonObject> val, boolean money) {
        double[] h = new double[24];
        for (JsonObject r : recs) if (db.t(r) >= day && db.t(r) < day + DAY) h[(int) Math.min(23, (db.t(r) - day) / 3600_000)] += val.applyAsDouble(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = 0; k < 24; k++) out.add(m("hour", String.format("%02d", k), "value", money ? money(h[k]) : str((long) h[k])));
        return out;
    }

    private static List<Object> income(List<Map<String, Object>> hours) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> h : hours) out.add(m("hour", h.get("hour"), "totalMoney", h.get("value")));
        return out;
    }

    private static List<Object> flow(List<Map<String, Object>> hours) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> h : hours) out.add(m("flowCount", h.get("value"), "hour", h.get("hour")));
        return out;
    }

    /** XYBarEntry list of the last n days, oldest first. */
    private List<Object> daily(int n, ToDayString value) {
        List<Object> out = new ArrayList<>();
        for (int k = n - 1; k >= 0; k--) out.add(m("xAxis", fmt("MM-dd", today() - k * DAY), "yAxis", value.of(today() - k * DAY)));
        return out;
    }

    private boolean inDay(JsonObject x, long day) { return db.t(x) >= day && db.t(x) < day + DAY; }

    private List<JsonObject> between(List<JsonObject> list, long from, long to) {
        List<JsonObject> out = new ArrayList<>(list);
        out.removeIf(x -> db.t(x) < from || db.t(x) >= to);
        return out;
    }

    private static double revenue(List<JsonObject> rs) { return rs.stream().mapToDouble(x -> d(x, "powerFee") + d(x, "serviceFee")).sum(); }

    private List<JsonObject> stakes(Set<String> ps) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : of("chargeStations", ps, 0, Long.MAX_VALUE)) for (JsonElement e : st.getAsJsonArray("stakes")) out.add(e.getAsJsonObject());
        return out;
    }

    private static String avg(List<JsonObject> es, String k) {
        return es.isEmpty() ? "0" : String.format("%.1f", es.stream().mapToDouble(x -> d(x, k)).sum() / es.size());
    }

    // ================= reports, tasks, dispatch =================

    private void registerReports() {
        auth("complaint_repair/report", c -> {
            JsonObject p = project(c.s("areaId"));
            if (p == null || !mine(c).contains(s(p, "projectNo"))) return fail("4201", "请选择所属项目");
            if (!Arrays.asList("REPAIR", "PATROL", "ADVISE", "OTHERS").contains(c.s("typeCode"))) return fail("4202", "请选择报事类型");
            if (c.s("content") == null || c.s("content").trim().isEmpty()) return fail("4203", "请填写报事内容");
            JsonObject r = jo("recordId", "R" + db.id(), "projectNo", s(p, "projectNo"), "typeCode", c.s("typeCode"), "status", "WF-HANDLING",
                    "content", c.s("content").trim(), "t", now(), "reporterId", s(c.user, "userId"), "personName", s(c.user, "personName"),
                    "personTel", s(c.user, "personPhone"), "source", "JSESTATE", "photoList", c.list("photoList"), "bills", new ArrayList<>());
            db.add("reports", r);
            for (JsonObject a : db.where("accounts", a -> a != c.user && canDispatch(a) && strs(a, "projects").contains(s(p, "projectNo"))))
                notify(s(a, "userId"), "新报事待派单", s(p, "projectName") + "：" + s(r, "content"), "jfw3sqfw0006");
            return ok(null);
        });
        auth("complaint_repair/list", c -> {
            List<JsonObject> rs = db.where("reports", r -> s(c.user, "userId").equals(s(r, "reporterId")) && typeOk(c, r) && statusOk(c, s(r, "status")));
            return ok(m("billList", billList(rs, null, c)));
        });
        auth("complaint_repair/detail", c -> {
            JsonObject r = db.find("reports", "recordId", c.s("recordId"));
            return r == null ? fail("4204", "工单不存在") : ok(detail(r));
        });
        auth("tasks/my_task", c -> {
            List<JsonObject[]> mine = new ArrayList<>();
            for (JsonObject r : db.where("reports", r -> areaOk(c, r)))
                for (JsonObject bl : bills(r)) if (s(c.user, "userId").equals(s(bl, "receiverId"))) mine.add(new JsonObject[]{r, bl});
            List<JsonObject[]> shown = new ArrayList<>(mine);
            shown.removeIf(x -> !typeOk(c, x[0]) || !statusOk(c, s(x[1], "status")));
            List<JsonObject> rs = new ArrayList<>(), bs = new ArrayList<>();
            for (JsonObject[] x : shown) { rs.add(x[0]); bs.add(x[1]); }
            mine.removeIf(x -> !statusOk(c, s(x[1], "status")));
            List<JsonObject> counted = new ArrayList<>();
            for (JsonObject[] x : mine) counted.add(x[0]);
            return ok(m("billList", billList(rs, bs, c), "dataTypes", typeCounts(counted)));
        });
        auth("tasks/accomplish", c -> {
            JsonObject[] t = task(c.s("taskId"));
            if (t == null || !s(c.user, "userId").equals(s(t[1], "receiverId")) || !"HANDLING".equals(s(t[1], "status")))
                return fail("4205", "工单状态已变更，无法完成");
            t[1].add("photos", c.body.has("photoList") ? c.body.get("photoList") : new JsonArray());
            event(t[1], "COMPLETE", c.s("content"), c.user);
            String next = "JSTENEMENT".equals(s(t[0], "source")) ? "WF_FEEDBACK" : "COMPLETED";
            t[0].addProperty("status", next);
            t[1].addProperty("status", next);
            return ok(null);
        });
        auth("tasks/refuse", c -> {
            JsonObject[] t = task(c.s("taskId"));
            if (t == null) return fail("4204", "工单不存在");
            if ("2".equals(c.s("type"))) { // the assigner is not satisfied: the handler must redo it
                if (!"WF_FEEDBACK".equals(s(t[0], "status")) || t[1] != bills(t[0]).get(0)) return fail("4205", "工单状态已变更，无法退单");
                t[1].add("rejectPhotos", c.body.has("photoList") ? c.body.get("photoList") : new JsonArray());
                event(t[1], "COMPLAIN", c.s("content"), c.user);
                t[0].addProperty("status", "HANDLING");
                t[1].addProperty("status", "HANDLING");
                notify(s(t[1], "receiverId"), "工单被退回", s(t[0], "content") + "：" + c.s("content"), "jfw3sqfw0004");
            } else { // the handler refuses: back to the dispatcher
                if (!s(c.user, "userId").equals(s(t[1], "receiverId")) || !"HANDLING".equals(s(t[1], "status")))
                    return fail("4205", "工单状态已变更，无法拒绝");
                t[1].add("rejectPhotos", c.body.has("photoList") ? c.body.get("photoList") : new JsonArray());
                event(t[1], "REJECT", c.s("content"), c.user);
                t[1].addProperty("status", "REJECTED");
                t[0].addProperty("status", "WF-HANDLING");
            }
            return ok(null);
        });
        auth("diapatch_work/list", c -> {
            if (!canDispatch(c.user)) return ok(m("billList", new ArrayList<>(), "dataTypes", typeCounts(new ArrayList<>())));
            List<JsonObject> area = db.where("reports", r -> areaOk(c, r) && mine(c).contains(s(r, "projectNo")) && statusOk(c, s(r, "status")));
            List<JsonObject> shown = new ArrayList<>(area);
            shown.removeIf(r -> !typeOk(c, r));
            return ok(m("billList", billList(shown, null, c), "dataTypes", typeCounts(area)));
        });
        auth("diapatch_work/diapatch_user_list", c -> {
            JsonObject p = project(c.s("projectNo") != null && !c.s("projectNo").isEmpty() ? c.s("projectNo") : c.s("areaId"));
            List<Object> out = new ArrayList<>();
            for (JsonObject st : db.where("staff", st -> p != null && strs(st, "projects").contains(s(p, "projectNo"))))
                out.add(m("userId", s(st, "userId"), "userName", s(st, "userName"), "userHeadImgUrl", ""));
            return ok(m("userList", out));
        });
        auth("diapatch_work/diapatch", c -> {
            JsonObject r = db.find("reports", "recordId", c.s("reportId")), to = db.find("staff", "userId", c.s("receiveTqUserId"));
            if (r == null) return fail("4204", "工单不存在");
            if (!canDispatch(c.user) || !"WF-HANDLING".equals(s(r, "status"))) return fail("4205", "工单状态已变更，无法派单");
            if (to == null || !strs(to, "projects").contains(s(r, "projectNo"))) return fail("4206", "请选择本项目的处理人");
            JsonObject bl = jo("taskId", "T" + db.id(), "receiverId", s(to, "userId"), "dispatcherId", s(c.user, "userId"), "status", "HANDLING",
                    "photos", new ArrayList<>(), "rejectPhotos", new ArrayList<>(), "events", new ArrayList<>());
            event(bl, "DISPATCH", c.s("content"), c.user);
            r.add("bills", prepend(r.getAsJsonArray("bills"), bl));
            r.addProperty("status", "HANDLING");
            r.addProperty("assignerId", s(c.user, "userId"));
            notify(s(to, "userId"), "工单待处理", s(project(s(r, "projectNo")), "projectName") + "：" + s(r, "content"), "jfw3sqfw0004");
            return ok(null);
        });
        auth("diapatch_work/judge", c -> {
            JsonObject r = db.find("reports", "recordId", c.s("reportId"));
            if (r == null || !"WF_FEEDBACK".equals(s(r, "status"))) return fail("4205", "工单状态已变更，无法评价");
            r.addProperty("starLevel", c.s("starLevel"));
            r.addProperty("appraiseContent", c.s("appraiseContent"));
            r.addProperty("tAppraise", now());
            r.addProperty("appraiserName", s(c.user, "personName"));
            r.addProperty("appraiserTel", s(c.user, "personPhone"));
            event(bills(r).get(0), "APPRAISE", c.s("appraiseContent"), c.user);
            r.addProperty("status", "COMPLETED");
            bills(r).get(0).addProperty("status", "COMPLETED");
            return ok(null);
        });
    }

    private static boolean canDispatch(JsonObject a) { return a.get("funcs").isJsonPrimitive() || strs(a, "funcs").contains("jfw3sqfw0006"); }

    private boolean typeOk(Call c, JsonObject r) { return c.s("typeCode") == null || c.s("typeCode").isEmpty() || c.s("typeCode").equalsIgnoreCase(s(r, "typeCode")); }

    private static boolean statusOk(Call c, String status) {
        String f = c.s("status");
        if (f == null || f.isEmpty()) return true;
        for (String x : f.split(",")) if (x.trim().equalsIgnoreCase(status)) return true;
        return false;
    }

    private boolean areaOk(Call c, JsonObject r) {
        String a = c.s("areaId");
        return a == null || a.isEmpty() || s(r, "projectNo").equals(s(project(a), "projectNo"));
    }

    private Map<String, Object> typeCounts(List<JsonObject> rs) {
        Map<String, Object> out = m();
        for (String t : new String[]{"REPAIR", "PATROL", "ADVISE", "OTHERS"}) out.put(t, str(rs.stream().filter(r -> t.equals(s(r, "typeCode"))).count()));
        return out;
    }

    /** BillData rows, newest first, 10 a page; a task row carries its own task id and status. */
    private List<Object> billList(List<JsonObject> rs, List<JsonObject> bs, Call c) {
        List<Integer> order = new ArrayList<>();
        for (int k = 0; k < rs.size(); k++) order.add(k);
        order.sort(Comparator.comparingLong((Integer k) -> db.t(rs.get(k))).reversed());
        List<Object> out = new ArrayList<>();
        for (int k : page(order, c.s("pageIndex"), null, 10)) {
            JsonObject r = rs.get(k), bl = bs != null ? bs.get(k) : bills(r).isEmpty() ? null : bills(r).get(0);
            out.add(m("recordId", s(r, "recordId"), "taskId", bl == null ? "" : s(bl, "taskId"), "areaId", s(project(s(r, "projectNo")), "areaId"),
                    "status", bs != null ? s(bl, "status") : s(r, "status"), "content", s(r, "content"), "longTime", duration(now() - db.t(r)),
                    "photoList", photos(r, "photoList"), "assignerId", s(r, "assignerId"), "source", s(r, "source"), "reporterName", s(r, "personName")));
        }
        return out;
    }

    private Map<String, Object> detail(JsonObject r) {
        List<Object> bills = new ArrayList<>();
        for (JsonObject bl : bills(r)) {
            JsonObject to = person(s(bl, "receiverId"));
            List<Object> events = new ArrayList<>();
            for (JsonElement e : bl.getAsJsonArray("events")) {
                JsonObject ev = e.getAsJsonObject();
                events.add(m("event", s(ev, "event"), "eventTimeStr", fmt(db.t(ev)), "updateTime", fmt(db.t(ev)), "message", s(ev, "message"),
                        "taskId", s(bl, "taskId"), "producer", s(ev, "producer"), "userCode", s(ev, "userCode")));
            }
            bills.add(m("dispatchPersonName", s(person(s(bl, "dispatcherId")), "userName"), "receivePersonName", s(to, "userName"),
                    "receiveUserCode", s(bl, "receiverId"), "receivePersonTel", s(to, "phone"), "billPhotoList", photos(bl, "photos"),
                    "rejectPhotoList", photos(bl, "rejectPhotos"), "reportTaskEventLogList", events));
        }
        return m("recordId", s(r, "recordId"), "taskId", bills(r).isEmpty() ? "" : s(bills(r).get(0), "taskId"), "reportCode", s(r, "typeCode"),
                "status", s(r, "status"), "content", s(r, "content"), "createTime", fmt(db.t(r)), "personName", s(r, "personName"),
                "personTel", s(r, "personTel"), "photoList", photos(r, "photoList"), "starLevel", s(r, "starLevel"),
                "appraiseContent", s(r, "appraiseContent"), "appraiseTime", fmt(db.t(r, "Appraise")), "appraiserName", s(r, "appraiserName"),
                "appraiserTel", s(r, "appraiserTel"), "billList", bills);
    }

    private static List<JsonObject> bills(JsonObject r) { return Store.list(r.getAsJsonArray("bills")); }

    private JsonObject[] task(String taskId) {
        for (JsonObject r : db.list("reports")) for (JsonObject bl : bills(r)) if (s(bl, "taskId").equals(taskId)) return new JsonObject[]{r, bl};
        return null;
    }

    private JsonObject person(String userId) {
        JsonObject st = db.find("staff", "userId", userId);
        JsonObject a = db.find("accounts", "userId", userId);
        return st != null ? st : a == null ? null : jo("userName", s(a, "personName"), "phone", s(a, "personPhone"));
    }

    private void event(JsonObject bill, String event, String message, JsonObject by) {
        bill.add("events", prepend(bill.getAsJsonArray("events"), jo("event", event, "message", message == null ? "" : message,
                "producer", s(by, "personName"), "userCode", s(by, "userId"), "t", now())));
    }

    private static JsonArray prepend(JsonArray list, JsonObject first) {
        JsonArray out = new JsonArray();
        out.add(first);
        out.addAll(list);
        return out;
    }

    private List<String> photos(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        for (String key : strs(o, k)) out.add(key.startsWith("http") ? key : base() + "/" + bucket() + "/" + key);
        return out;
    }

    private static String duration(long ms) {
        long min = Math.max(0, ms / MIN);
        return (min >= 1440 ? min / 1440 + "天" : "") + (min % 1440 >= 60 ? min % 1440 / 60 + "小时" : "") + min % 60 + "分钟";
    }

    // ================= charging =================

    private void registerCharging() {
        auth("communal/similar_vehicle", c -> {
            JsonObject p = project(c.s("areaId"));
            String no = String.valueOf(c.s("carNo")).replace("-", "").toUpperCase();
            List<Object> out = new ArrayList<>();
            // Plates go both ways in the app's form, "-" after the province: 粤-B12345.
            for (JsonObject x : db.where("cars", x -> p != null && s(p, "projectNo").equals(s(x, "projectNo")) && b(x, "inPark") && similar(no, s(x, "carNo"))))
                out.add(m("enterTime", fmt(db.t(x)), "enterPicUrl", s(x, "enterPicUrl"), "carNo", new StringBuilder(s(x, "carNo")).insert(1, "-").toString()));
            return ok(m("carList", out));
        });
        auth("charge/order_carnogenerate", c -> {
            JsonObject p = c.s("parkCode") == null || c.s("parkCode").isEmpty() ? project(mine(c).iterator().next()) : project(c.s("parkCode"));
            if (p == null) return fail("4301", "车场不存在");
            JsonObject car = car(s(p, "projectNo"), c.s("carNo"));
            if (car == null || !b(car, "inPark"))
                return ok(m("carNo", c.s("carNo"), "parkCode", s(p, "parkCode"), "parkName", s(p, "projectName"), "retcode", "5", "retmsg", "未查询到该车辆的在场记录"));
            return ok(order(car, p));
        });
        auth("charge/scan_generate", c -> {
            JsonObject car = db.find("cars", "qrKey", c.s("qRKey"));
            List<Object> out = new ArrayList<>();
            if (car != null && b(car, "inPark") && mine(c).contains(s(car, "projectNo"))) out.add(order(car, project(s(car, "projectNo"))));
            return ok(m("orderList", out));
        });
        auth("charge/affirm_pay", c -> {
            JsonObject o = db.order(c.s("orderNo"));
            if (o == null) return fail("4302", "订单不存在");
            if ("PAID".equals(s(o, "status"))) return fail("4303", "订单已支付");
            if (d(o, "fee") <= 0) return fail("4304", "该订单无需缴费");
            if (stale(o)) return fail("4305", "订单已失效，请重新查询");
            pay(o, c.s("payType"));
            return ok(m("attributes", m("orderNo", s(o, "orderNo"), "result", "SUCCESS")));
        });
        auth("charge/face_pay", c -> {
            JsonObject o = db.order(c.s("orderNo"));
            if (o == null) return fail("4302", "订单不存在");
            if ("PAID".equals(s(o, "status"))) return m("resultCode", "2259", "message", "订单已支付", "success", true);
            if (stale(o)) return fail("4305", "订单已失效，请重新查询");
            String code = String.valueOf(c.s("authCode"));
            if (!code.matches("1[0-5]\\d{16}|(2[5-9]|30)\\d{14,22}")) return fail("2260", "付款码无效，请刷新后重试");
            if (d(o, "fee") >= 100) { // above the payer's password-free limit: the payer confirms on the phone
                o.addProperty("status", "USERPAYING");
                o.addProperty("payingSince", now());
                o.addProperty("payType", code.startsWith("1") ? "WX" : "ZFB");
                return m("resultCode", "2256", "message", "需要用户输入支付密码", "success", true);
            }
            pay(o, code.startsWith("1") ? "WX" : "ZFB");
            return m("resultCode", "0", "message", "支付成功", "success", true);
        });
        auth("charge/order_detail", c -> {
            JsonObject o = db.order(c.s("orderNo"));
            if (o == null) return fail("4302", "订单不存在");
            if ("USERPAYING".equals(s(o, "status")) && now() - i(o, "payingSince") >= 2000) pay(o, s(o, "payType"));
            String st = s(o, "status");
            return ok(m("orderInfo", m("tradeState", "PAID".equals(st) ? "SUCCESS" : "USERPAYING".equals(st) ? "USERPAYING" : "REVOKED".equals(st) ? "REVOKED" : "NOTPAY")));
        });
        auth("charge/cancel_face_pay", c -> {
            JsonObject o = db.order(c.s("orderNo"));
            if (o == null) return fail("4302", "订单不存在");
            if ("PAID".equals(s(o, "status"))) return fail("4303", "订单已支付，无法撤销");
            o.addProperty("status", "REVOKED");
            return ok(null);
        });
    }

    /** Same plate, or the same length with one character different. */
    private static boolean similar(String a, String b) {
        if (b == null || a.length() != b.length()) return false;
        int diff = 0;
        for (int k = 0; k < a.length(); k++) if (a.charAt(k) != b.charAt(k)) diff++;
        return diff <= 1;
    }

    private JsonObject car(String projectNo, String carNo) {
        for (JsonObject x : db.list("cars")) if (s(x, "projectNo").equals(projectNo) && s(x, "carNo").equalsIgnoreCase(String.valueOf(carNo).replace("-", ""))) return x;
        return null;
    }

    /** The parking fee: free minutes, then the first hour, then each started hour, at most dayCap a day. */
    static double fee(JsonObject p, long minutes) {
        long days = minutes / 1440, rest = minutes % 1440;
        double part = rest == 0 ? 0 : d(p, "firstHourFee") + Math.max(0, (rest - 60 + 59) / 60) * d(p, "hourFee");
        return days * d(p, "dayCap") + Math.min(d(p, "dayCap"), part);
    }

    private Map<String, Object> order(JsonObject car, JsonObject p) {
        long enter = db.t(car), paid = i(car, "paidAt"), since = paid > 0 ? paid : enter, minutes = (now() - since) / MIN;
        String type = s(car, "type"), code;
        double fee = 0;
        if ("VIP".equals(type) || "FREE".equals(type)) code = "2";
        else if ("MONTH".equals(type) && i(car, "validDays") >= 0) code = "6";
        else if (minutes <= i(p, "freeMinutes")) code = paid > 0 ? "3" : "9";
        else {
            fee = fee(p, minutes);
            code = "1";
        }
        String no = "JS" + fmt("yyyyMMddHHmmss", now()) + db.id();
        JsonObject o = jo("orderNo", no, "projectNo", s(p, "projectNo"), "carNo", s(car, "carNo"), "fee", fee, "status", fee > 0 ? "UNPAID" : "NONE", "created", now());
        db.orders.put(no, o);
        return m("orderId", no, "orderNo", no, "carNo", s(car, "carNo"), "parkCode", s(p, "parkCode"), "parkName", s(p, "projectName"),
                "startTime", fmt(enter), "endTime", fmt(now()), "serviceTime", str((now() - enter) / 1000), "totalFee", money(fee),
                "serviceFee", money(fee), "discountFee", "0.00", "transportFee", "0.00", "freeMinute", s(p, "freeMinutes"),
                "surplusMinute", str(Math.max(0, i(p, "freeMinutes") - minutes)), "orderType", type, "orderStatus", s(o, "status"),
                "createTime", fmt(now()), "retcode", code, "retmsg", "", "cardNo", s(car, "carNo"),
                "effectiveEndTime", car.has("validDays") ? fmt("yyyy-MM-dd", today() + i(car, "validDays") * DAY) : "",
                "payTypeList", List.of(m("id", "1", "payType", "WX", "appType", "WXSCAN"), m("id", "2", "payType", "JWGXJ", "appType", "CASH"),
                        m("id", "3", "payType", "YLPOS", "appType", "POS")));
    }

    /** The car was paid for after this order was made (through another order). */
    private boolean stale(JsonObject o) { return i(car(s(o, "projectNo"), s(o, "carNo")), "paidAt") > i(o, "created"); }

    /** Marks the order paid, gives the car its free leaving time and books the income. */
    private void pay(JsonObject o, String payType) {
        o.addProperty("status", "PAID");
        o.addProperty("payType", payType);
        JsonObject car = car(s(o, "projectNo"), s(o, "carNo"));
        if (car != null) car.addProperty("paidAt", now());
        db.add("payments", jo("orderNo", s(o, "orderNo"), "projectNo", s(o, "projectNo"), "carNo", s(o, "carNo"), "category", "TEMP",
                "fee", d(o, "fee"), "discount", 0, "payType", payType, "t", now()));
    }

    // ================= seats, video, gates, patrol =================

    private void registerSeatsAndVideo() {
        auth("seat/api/refreshCid", c -> { db.bindings.put("seat:" + c.s("userId"), c.s("cid")); return ok(null); });
        auth("seat/api/sysUser/getAppUserStatus", c -> ok(m("appStatus",
                c.s("cid") != null && c.s("cid").equals(db.bindings.get("seat:" + c.s("userId"))) ? "1" : "0")));
        auth("seat/api/getSysConfig", c -> ok(m("mdAddr", c.host, "mdPort", media("mdPort"), "mediaId", mediaId(c.user))));
        auth("seat/api/eventHandleNotice", c -> {
            JsonObject e = db.find("seatEvents", "eventId", c.s("eventId"));
            if (e == null) return fail("4404", "呼叫事件不存在");
            if ("HANDLING".equals(s(e, "status")) && !String.valueOf(c.s("userId")).equals(s(e, "handler"))) return fail("4405", "该呼叫已被其他坐席接听");
            if (!"WAITING".equals(s(e, "status")) && !"HANDLING".equals(s(e, "status"))) return fail("4406", "呼叫已结束");
            e.addProperty("status", "HANDLING");
            e.addProperty("handler", c.s("userId"));
            e.addProperty("answeredAt", now());
            e.addProperty("responseSeconds", (now() - db.t(e)) / 1000);
            return ok(null);
        });
        auth("seat/api/hangUp", c -> {
            JsonObject e = db.find("seatEvents", "eventId", c.s("eventId"));
            if (e == null) return fail("4404", "呼叫事件不存在");
            // a seat that did not take the call only stops its own ringing; the call stays with the seat that has it
            boolean others = "HANDLING".equals(s(e, "status")) && !String.valueOf(c.s("userId")).equals(s(e, "handler"));
            if (!others && !"COMPLETED".equals(s(e, "status"))) e.addProperty("status", "HANGUP");
            seatLog(e, c, "HANGUP");
            return ok(null);
        });
        auth("seat/api/confirmAuth", c -> seatAction(c, "AUTH"));
        auth("seat/api/openDoor", c -> seatAction(c, "OPEN_DOOR"));
        auth("seat/api/callOwner", c -> db.find("owners", "personId", c.s("ownerId")) == null ? fail("4407", "住户不存在") : seatAction(c, "CALL_OWNER"));
        auth("seat/api/completeNotice", c -> {
            Object r = seatAction(c, "COMPLETE");
            JsonObject e = db.find("seatEvents", "eventId", c.s("eventId"));
            if (e != null) {
                e.addProperty("status", "COMPLETED");
                e.addProperty("eventStatus", c.s("eventStatus"));
                e.addProperty("processSeconds", (now() - (e.has("answeredAt") ? i(e, "answeredAt") : db.t(e))) / 1000);
            }
            return r;
        });
        auth("seat/api/common/getRemarkList", c -> ok(db.where("remarks", x -> s(x, "subsystemCode").equals(c.s("subsystemCode")))));
        auth("seat/api/sysUser/queryOwner", c -> {
            JsonObject e = db.find("seatEvents", "eventId", c.s("eventId"));
            String p = c.s("projectNo") != null && !c.s("projectNo").isEmpty() ? c.s("projectNo") : s(e, "subsystemCode");
            String key = c.s("personNameTel") == null ? "" : c.s("personNameTel"), room = c.s("roomNo") == null ? "" : c.s("roomNo");
            return ok(db.where("owners", x -> (p == null || p.equals(s(x, "projectNo"))) && (s(x, "personName").contains(key) || s(x, "personTel").contains(key))
                    && s(x, "roomNo").contains(room)));
        });
        auth("signalling/monitor", c -> monitor(c, true));
        auth("signalling/monitorBye", c -> monitor(c, false));
        auth("video_monitor/query_video_equips", c -> {
            String name = c.s("equipName") == null ? "" : c.s("equipName");
            List<JsonObject> list = db.where("videoEquips", x -> codes(c, List.of(String.valueOf(c.s("projectCode")))).contains(s(x, "projectNo"))
                    && s(x, "name").contains(name));
            List<Object> out = new ArrayList<>();
            for (JsonObject x : page(list, c.s("pageNum"), c.s("pageSize"), 10))
                out.add(m("id", s(x, "id"), "code", s(x, "code"), "name", s(x, "name"), "speakId", s(x, "speakId"), "speakTecType", s(x, "speakTecType"), "buildInfo", s(x, "buildInfo")));
            return ok(out);
        });
        auth("sentry/getProjectAndSentryWithPassWay", c -> {
            List<String> asked = new ArrayList<>();
            if (c.body.has("projectInfoList")) for (JsonElement e : c.body.getAsJsonArray("projectInfoList")) asked.add(s(e.getAsJsonObject(), "projectNo"));
            List<Object> out = new ArrayList<>();
            for (String no : codes(c, asked)) {
                JsonObject p = project(no);
                List<Object> sentries = new ArrayList<>();
                for (JsonObject sb : db.where("sentries", x -> no.equals(s(x, "projectNo")))) {
                    List<Object> ways = new ArrayList<>();
                    for (JsonObject w : Store.list(sb.getAsJsonArray("passWays")))
                        ways.add(m("passwayId", s(w, "passwayId"), "passwayName", s(w, "passwayName"), "passwayCode", s(w, "passwayCode"), "deleted", false, "passWay", s(w, "passWay")));
                    sentries.add(m("sentryBoxId", s(sb, "sentryBoxId"), "sentryBoxName", s(sb, "sentryBoxName"), "sentryBoxCode", s(sb, "sentryBoxCode"),
                            "projectNo", no, "projectName", s(p, "projectName"), "deleted", false, "working", b(sb, "working"), "passWayVoList", ways));
                }
                if (!sentries.isEmpty()) out.add(m("projectNo", no, "projectName", s(p, "projectName"), "sentryVoList", sentries));
            }
            return ok(out);
        });
        auth("passWayEquipInfo/getPassWayCameraInfo", c -> {
            List<String> asked = new ArrayList<>();
            if (c.body.has("passWayInfoList")) for (JsonElement e : c.body.getAsJsonArray("passWayInfoList")) asked.add(s(e.getAsJsonObject(), "passWayId"));
            List<Object> out = new ArrayList<>();
            for (JsonObject sb : db.where("sentries", x -> s(x, "projectNo").equals(c.s("projectNo")) && mine(c).contains(s(x, "projectNo"))))
                for (JsonObject w : Store.list(sb.getAsJsonArray("passWays"))) {
                    if (!asked.isEmpty() && !asked.contains(s(w, "passwayId"))) continue;
                    List<Object> controls = new ArrayList<>();
                    for (JsonObject ce : Store.list(w.getAsJsonArray("controls"))) {
                        List<Object> cams = new ArrayList<>();
                        for (JsonObject cam : Store.list(ce.getAsJsonArray("cameras")))
                            cams.add(m("equipId", s(cam, "equipId"), "equipCode", s(cam, "equipCode"), "equipName", s(cam, "equipName"), "speakTecType", i(cam, "speakTecType"),
                                    "parentId", s(ce, "controlEquipCode"), "passWayName", s(w, "passwayName"), "voipId", s(cam, "voipId")));
                        controls.add(m("controlEquipCode", s(ce, "controlEquipCode"), "controlEquipName", s(ce, "controlEquipName"), "parentId", s(ce, "controlEquipCode"),
                                "speakTecType", i(ce, "speakTecType"), "cameraEquipVoList", cams));
                    }
                    out.add(m("passWayId", s(w, "passwayId"), "passWayName", s(w, "passwayName"), "controlEquipVoList", controls));
                }
            return ok(out);
        });
        auth("passWayEquipInfo/remoteOperateGate", c -> {
            long op = i(c.body, "operateType");
            if (op != 2 && op != 3) return fail("4502", "不支持的操作类型");
            for (JsonObject sb : db.where("sentries", x -> mine(c).contains(s(x, "projectNo"))))
                for (JsonObject w : Store.list(sb.getAsJsonArray("passWays")))
                    for (JsonObject ce : Store.list(w.getAsJsonArray("controls")))
                        if (s(ce, "controlEquipCode").equals(c.s("equipmentId"))) {
                            ce.addProperty("gate", op == 2 ? "OPEN" : "CLOSED");
                            db.add("gateLog", jo("equipmentId", c.s("equipmentId"), "operateType", op, "accountNo", s(c.user, "accountNo"),
                                    "personName", s(c.user, "personName"), "reason", c.s("reason"), "t", now()));
                            return ok(null);
                        }
            return fail("4501", "设备不存在或不在您的项目中");
        });
        auth("xungeng/queryOnGoingTask", c -> {
            for (JsonObject t : db.where("patrolTasks", t -> "ONGOING".equals(s(t, "status")) && s(t, "personNO").equals(c.s("personNO"))
                    && (c.s("projectNO") == null || c.s("projectNO").isEmpty() || c.s("projectNO").equals(s(t, "projectNO")))))
                return ok(s(t, "taskId"));
            return ok("");
        });
        auth("xungeng/saveXunGengLocus", c -> {
            JsonObject t = db.find("patrolTasks", "taskId", c.s("taskId"));
            if (t == null || !"ONGOING".equals(s(t, "status"))) return fail("4601", "巡更任务不存在或已结束");
            t.getAsJsonArray("points").add(jo("latitude", c.s("latitude"), "longitude", c.s("longitude"), "height", c.s("height"),
                    "speed", c.s("speed"), "direct", c.s("direct"), "status", c.s("status"), "t", now()));
            return ok(null);
        });
    }

    private Object seatAction(Call c, String action) {
        JsonObject e = db.find("seatEvents", "eventId", c.s("eventId"));
        if (e == null) return fail("4404", "呼叫事件不存在");
        if (!String.valueOf(c.s("userId")).equals(s(e, "handler"))) return fail("4408", "请先接听该呼叫");
        seatLog(e, c, action);
        return ok(null);
    }

    private void seatLog(JsonObject e, Call c, String action) {
        JsonObject log = c.body.deepCopy();
        log.remove("token");
        log.addProperty("action", action);
        log.addProperty("t", now());
        if (!e.has("log")) e.add("log", new JsonArray());
        e.getAsJsonArray("log").add(log);
    }

    private Object monitor(Call c, boolean start) {
        List<Object> out = new ArrayList<>();
        for (String speakId : c.list("speakIds")) {
            JsonObject eq = db.find("videoEquips", "speakId", speakId);
            String key = "monitor:" + c.s("mediaId") + ":" + speakId;
            String session = start ? (eq == null ? null : "SS" + db.id()) : db.bindings.get(key);
            if (start && session != null) db.bindings.put(key, session);
            if (!start) db.bindings.remove(key);
            out.add(m("speakId", speakId, "sessionId", session, "resultCode", session != null ? "0" : "404"));
        }
        return ok(out);
    }

    private String mediaId(JsonObject a) { return db.mediaId(s(a, "accountNo")); }

    private String media(String k) { return s(db.db.getAsJsonObject("media"), k); }

    // ================= shared helpers =================

    private long now() { return System.currentTimeMillis(); }

    private long today() { return Store.dayStart(now()); }

    /** Start of the month n months ago. */
    private static long monthStart(int n) {
        return java.time.LocalDate.now().withDayOfMonth(1).minusMonths(n).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private String base() { return srv.baseUrl(); }

    private String url(String u) { return u == null ? null : u.replace("{base}", base()); }

    private String bucket() { return s(db.db.getAsJsonObject("oss"), "bucket"); }

    /** A project by its number, area id or park code. */
    private JsonObject project(String key) {
        for (JsonObject p : db.list("projects"))
            if (key != null && (key.equals(s(p, "projectNo")) || key.equals(s(p, "areaId")) || key.equals(s(p, "parkCode")))) return p;
        return null;
    }

    private Set<String> mine(Call c) { return new LinkedHashSet<>(strs(c.user, "projects")); }

    /** The asked projects the user may see; none asked = all of the user's projects. */
    private Set<String> codes(Call c, List<String> asked) {
        asked = new ArrayList<>(asked);
        asked.removeIf(x -> x == null || x.isEmpty() || "null".equals(x));
        if (asked.isEmpty()) return mine(c);
        Set<String> out = new LinkedHashSet<>();
        for (String a : asked) if (project(a) != null && mine(c).contains(s(project(a), "projectNo"))) out.add(s(project(a), "projectNo"));
        return out;
    }

    private Set<String> codes(Call c, String key) { return codes(c, c.list(key)); }

    private Set<String> paramCodes(Call c) { return codes(c, strs(c.body.getAsJsonObject("param"), "subsystemCodes")); }

    private Set<String> orgOrProject(Call c) {
        if (!b(c.body, "org")) return codes(c, Collections.singletonList(c.s("projectCode")));
        Set<String> orgs = orgsUnder(c.s("orgCode")), out = new LinkedHashSet<>();
        for (String no : mine(c)) if (orgs.contains(s(project(no), "orgCode"))) out.add(no);
        return out;
    }

    private Set<String> orgsUnder(String org) {
        Set<String> out = new LinkedHashSet<>();
        if (org != null) out.add(org);
        for (int n = -1; n != out.size(); ) {
            n = out.size();
            for (JsonObject o : db.list("orgs")) if (out.contains(s(o, "parentOrgCode"))) out.add(s(o, "orgCode"));
        }
        return out;
    }

    /** Records of a list in these projects with their time in [from, to). */
    private List<JsonObject> of(String list, Set<String> projects, long from, long to) {
        return db.where(list, x -> (projects.contains(s(x, "projectNo")) || projects.contains(s(x, "subsystemCode"))) && (from == 0 && to == Long.MAX_VALUE || db.t(x) >= from && db.t(x) < to));
    }

    private static <T> List<T> page(List<T> list, String pageIndex, String pageSize, int dflt) {
        int index = Math.max(1, parseInt(pageIndex, 1)), size = Math.max(1, parseInt(pageSize, dflt));
        int from = Math.min(list.size(), (index - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static int parseInt(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (Exception e) {
            return dflt;
        }
    }

    private static String count(List<JsonObject> list, Predicate<JsonObject> p) { return str(list.stream().filter(p).count()); }

    private static String str(long v) { return String.valueOf(v); }

    private static String money(double v) { return String.format("%.2f", v); }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static String pct(long part, long total) { return total == 0 ? "0" : String.format("%.1f", part * 100.0 / total); }

    private static JsonObject jo(Object... kv) { return StubServer.GSON.toJsonTree(m(kv)).getAsJsonObject(); }
}
