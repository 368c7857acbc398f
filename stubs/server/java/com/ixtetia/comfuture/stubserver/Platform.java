package com.ixtetia.comfuture.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The platform's rules and in-memory state: users, codes, tokens, catalogue, coupons, orders, progress. */
final class Platform {
    static final int FAIL = 1, LOGIN_EXPIRED = 502;
    static final long CODE_LIFE = 600, VERIFIED_LIFE = 1800;

    final String base;
    final long started = now();
    final SecureRandom rnd = new SecureRandom();
    final Map<String, Api> api = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();      // by mobile number
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();            // by verified_token
    final Map<String, String> lastCodes = new HashMap<>();      // mobile or email -> last code sent
    final Map<String, Course> courses = new LinkedHashMap<>();
    final Map<String, Task> tasks = new HashMap<>();
    final Map<String, Batch> couponCodes = new HashMap<>();     // redeemable code -> its batch
    final Map<String, User> redeemed = new HashMap<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    final Map<String, Integer> searches = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Seed seed;
    /**
     * The live-video credentials are a fixed app id and a secret drawn fresh on each start, and
     * getPolyvSecret returns them together with the user's own generated secret and id.
     */
    final String polyvAppId = "stubapp", polyvAppSecret = hex(16);
    String latestVersion = "1.0.0", versionNote = "修复已知问题";
    boolean forcedUpgrade;
    int nextUserId = 1000, nextOrderId = 1;

    interface Api { Object run(Req r); }
    interface AuthApi { Object run(User u, Req r); }

    static final class Req {
        final Map<String, String> p = new HashMap<>();
        JsonObject json = new JsonObject();
        String token = "";
        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        int i(String k, int d) { try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return d; } }
    }

    static final class User {
        String id, mobile, ext = "86", nickname = "", password = "", email = "", avatar = "", signature = "", university = "";
        String openid = "", unionid = "", polyvSecret, polyvUserId;
        boolean teacher;
        long verifiedUntil;
        final Map<String, Long> bought = new LinkedHashMap<>();
        final Map<String, String> taskStatus = new HashMap<>(), watchTime = new HashMap<>(), lastTask = new HashMap<>();
        final LinkedHashSet<String> collects = new LinkedHashSet<>();
        final List<String> coupons = new ArrayList<>();
        final LinkedHashSet<String> usedCoupons = new LinkedHashSet<>();
    }

    static final class Code { String target, code, type; long at; boolean used; }

    static final class Order {
        int id; String sn, status = "created", courseId, title, price, discount, pay; long created, paid;
        User user; List<String> coupons;
    }

    // seed file shapes
    static final class Seed {
        List<Map<String, Object>> categories, banners, teachers;
        List<Course> courses; List<Batch> coupons; List<SeedUser> users;
    }
    static final class SeedUser { String mobile, nickname, password, email; boolean teacher; List<String> bought = new ArrayList<>(); }
    static final class Batch { String id, name, rate, courseId = "0", is_multiply = "1"; long createdTime, deadline; List<String> codes; }
    static final class Chapter { String title; List<Task> list; }
    static final class Course {
        String id, title, tag = "", price, originPrice, discountId = "0", summary = "", cetBanner = "";
        int categoryId, buyable = 1, students, isCourseMate = 1;
        long startTime, buyExpiryTime, deadline, discountEnd;
        boolean recommend;
        List<String> labels = new ArrayList<>(), teachers = new ArrayList<>();
        List<Chapter> outline = new ArrayList<>();
        transient List<Task> lessons = new ArrayList<>();
    }
    static final class Task {
        String id, unit, title, lessonType, media = "", vid = "", isFree = "0", content = "";
        long startTime, endTime; int length;
        List<Map<String, String>> materials = new ArrayList<>();
        List<String> goods = new ArrayList<>();
        transient String courseId;
    }

    Platform(String base, Reader seedReader) {
        this.base = base;
        seed = new Gson().fromJson(seedReader, Seed.class);
        for (Course c : seed.courses) {
            c.startTime = rel(c.startTime); c.buyExpiryTime = rel(c.buyExpiryTime); c.deadline = rel(c.deadline); c.discountEnd = rel(c.discountEnd);
            courses.put(c.id, c);
            for (Chapter ch : c.outline) for (Task t : ch.list) if (t.unit == null) {
                t.courseId = c.id; t.startTime = rel(t.startTime); t.endTime = rel(t.endTime);
                c.lessons.add(t); tasks.put(t.id, t);
            }
        }
        for (Batch b : seed.coupons) { b.createdTime = rel(b.createdTime); b.deadline = rel(b.deadline); for (String k : b.codes) couponCodes.put(k, b); }
        for (SeedUser s : seed.users) {
            User u = newUser(s.mobile, "86");
            u.nickname = s.nickname; u.password = hash(s.password); u.email = s.email == null ? "" : s.email; u.teacher = s.teacher;
            for (String id : s.bought) u.bought.put(id, Math.min(started, courses.get(id).startTime > 0 ? courses.get(id).startTime : started));
        }
        routes();
    }

    private void routes() {
        // sign-in and registration
        api.put("getLoginVerifyCode", r -> sendSms(r, false));
        api.put("getVerifyCode", r -> sendSms(r, r.s("type").contains("password")));
        api.put("phoneVerifyCodeLogin", this::phoneLogin);
        // One-tap login is not offered here: this call fails with a fixed message whatever the
        // request carries, and completeUserInfo turns down the one-click path in the same way.
        api.put("quickLogin", r -> fail(FAIL, "一键登录暂不可用，请使用验证码登录"));
        api.put("completeUserInfo", this::completeUserInfo);
        api.put("weChatIsBindPhone", this::weChatIsBindPhone);
        api.put("weChatBindPhone", this::weChatBindPhone);
        api.put("accountPasswordLogin", this::passwordLogin);
        api.put("resetPassword", this::resetPassword);
        api.put("upgrade", this::upgrade);
        auth("getPolyvSecret", (u, r) -> ok(m("encryptStr", u.polyvSecret, "polyv_userid", u.polyvUserId,
                "polyv_appid", polyvAppId, "polyv_appsecret", polyvAppSecret)));
        // catalogue and search
        api.put("getHomeRecommendLesson", r -> ok(home()));
        api.put("getHomeClassLessons", r -> {
            List<Object> list = courses.values().stream().filter(c -> c.categoryId == r.i("categoryId", -1)).map(this::item).collect(Collectors.toList());
            return ok(m("courses", page(list, r), "total", list.size()));
        });
        api.put("getSearchLessons", this::search);
        api.put("getHotLabel", r -> ok(m("search", hotLabels().stream().map(l -> m("searchName", l)).collect(Collectors.toList()))));
        api.put("getLikeSearch", this::likeSearch);
        api.put("getCatalogueLessons", r -> {
            User u = tokens.get(r.token);
            return u == null && !r.token.isEmpty() ? expired() : catalogue(u, r.s("courseId"));
        });
        auth("getLiveBuyLink", this::liveGoods);
        // learning
        auth("lessonReplayUrl", (u, r) -> media(u, r.s("id"), "replay"));
        auth("getLiveUrl", (u, r) -> media(u, r.s("id"), "live"));
        auth("getDownloadUrl", (u, r) -> media(u, r.s("courseId"), "download"));
        auth("lessonProgress", this::lessonProgress);
        auth("h5LessonProgress", this::h5Progress);
        auth("getBuyLessons", this::boughtLessons);
        auth("goCollect", (u, r) -> collect(u, r.s("courseSetId"), true));
        auth("cancelCollect", (u, r) -> collect(u, r.s("courseSetId"), false));
        auth("myCollect", (u, r) -> {
            List<String> ids = new ArrayList<>(u.collects);
            java.util.Collections.reverse(ids);
            List<Object> list = ids.stream().filter(courses::containsKey).map(id -> collectItem(courses.get(id))).collect(Collectors.toList());
            return ok(m("courses", page(list, r), "total", String.valueOf(list.size())));
        });
        // coupons, orders, payment
        auth("discountCouponList", this::couponList);
        auth("discountConversion", this::redeem);
        auth("createOrder", (u, r) -> buy(u, r, false));
        auth("buyLessons", (u, r) -> buy(u, r, true));
        auth("myOrder", this::myOrders);
        auth("nonPayOrderDetail", (u, r) -> {
            Order o = order(u, r.s("order_sn"));
            if (o == null) return fail(FAIL, "订单不存在");
            if (!o.status.equals("created")) return fail(FAIL, "订单已" + (o.status.equals("paid") ? "支付" : "关闭"));
            return ok(orderJson(o));
        });
        auth("cancelOrder", (u, r) -> {
            Order o = orders.stream().filter(x -> x.user == u && String.valueOf(x.id).equals(r.s("id"))).findFirst().orElse(null);
            if (o == null) return fail(FAIL, "订单不存在");
            if (!o.status.equals("created")) return fail(FAIL, "该订单不能取消");
            o.status = "cancelled";
            return ok(m());
        });
        auth("aliPayOrder", (u, r) -> payRequest(u, r.s("sn"), true));
        auth("weChatOrder", (u, r) -> payRequest(u, r.s("sn"), false));
        // profile, security centre, cancellation
        auth("alertAvatar", this::alertAvatar);
        auth("alertUserInfo", this::alertUserInfo);
        auth("getSecurityCenterStatus", (u, r) -> ok(m("mobile", m("telExt", u.ext, "mobile", u.mobile, "is_bind", 1),
                "email", m("email", u.email, "is_bind", u.email.isEmpty() ? 0 : 1), "password", m("password", u.password.isEmpty() ? 0 : 1))));
        auth("getTelVerifyCode", this::telCode);
        auth("getEmailVerifyCode", this::emailCode);
        auth("goTelAuthentication", (u, r) -> identity(u, !r.s("mobile").equals(u.mobile) ? "手机号与当前账号不一致"
                : check(r.s("mobile"), r.s("sms_code"), r.s("verified_token"), true)));
        auth("goEmailAuthentication", (u, r) -> identity(u, u.email.isEmpty() || !r.s("email").equals(u.email) ? "邮箱与当前账号不一致"
                : check(r.s("email"), r.s("email_code"), r.s("verified_token"), true)));
        auth("goPasswordAuthentication", (u, r) -> identity(u, !u.password.isEmpty() && u.password.equals(hash(r.s("password"))) ? null : "密码错误"));
        auth("alertTelBindInfo", this::changeMobile);
        auth("alertEmailBindInfo", this::changeEmail);
        auth("alertPasswordBindInfo", (u, r) -> {
            if (u.verifiedUntil < now()) return fail(FAIL, "请先完成身份验证");
            if (r.s("password").length() < 6) return fail(FAIL, "密码至少6位");
            u.password = hash(r.s("password"));
            return ok(m());
        });
        auth("cancelAccountVerify", (u, r) -> ok(m("is_student", u.teacher ? "0" : "1", "is_bind", u.openid.isEmpty() ? "0" : "1")));
        auth("cancelAccount", (u, r) -> {
            if (u.teacher) return fail(FAIL, "老师帐号暂不支持注销");
            if (u.verifiedUntil < now()) return fail(FAIL, "请先完成身份验证");
            users.remove(u.mobile);
            tokens.values().removeIf(x -> x == u);
            String apply = "ZX" + (now() % 100000000) + (100 + rnd.nextInt(900));
            // Cancellation takes effect at once with no review step: the user and their tokens are
            // dropped, and an application number built from the clock and a random part is only
            // printed and returned.
            System.out.println("[stub-server] account " + u.mobile + " cancelled, application " + apply);
            return ok(m("code", apply));
        });
    }

    synchronized Object call(String name, Req r) {
        Api a = api.get(name);
        return a == null ? null : a.run(r);
    }

    private void auth(String name, AuthApi f) {
        api.put(name, r -> {
            User u = tokens.get(r.token);
            if (u != null) return f.run(u, r);
            Map<String, Object> e = expired();
            if (name.equals("discountCouponList")) e.remove("data");   // the coupon list refuses without a data field
            return e;
        });
    }

    // ---------- users, codes, tokens ----------

    private User newUser(String mobile, String ext) {
        User u = new User();
        u.id = String.valueOf(nextUserId++); u.mobile = mobile; u.ext = ext.isEmpty() ? "86" : ext;
        u.polyvSecret = hex(16); u.polyvUserId = "tv" + u.id;
        users.put(mobile, u);
        return u;
    }

    private String login(User u) {
        String t = hex(20);
        tokens.put(t, u);
        return t;
    }

    private Map<String, Object> userJson(User u) {
        String avatar = u.avatar.isEmpty() ? abs("media/img/avatar-default.png") : u.avatar;
        return m("id", u.id, "nickname", u.nickname, "mobile", u.mobile, "email", u.email, "largeAvatar", avatar, "mediumAvatar", avatar,
                "smallAvatar", avatar, "signature", u.signature, "university", u.university);
    }

    private Object loggedIn(User u) { return ok(m("token", login(u), "is_new", false, "user", userJson(u))); }

    private String issueCode(String target, String type) {
        Code c = new Code();
        c.target = target; c.type = type; c.at = now(); c.code = String.format("%06d", rnd.nextInt(1000000));
        String vt = hex(12);
        codes.put(vt, c);
        lastCodes.put(target, c.code);
        // The code is not delivered by SMS or email; it is only printed to standard output and
        // kept in lastCodes, so whoever tests the app reads it from the server console.
        System.out.println("[stub-server] " + (target.contains("@") ? "email" : "SMS") + " code for " + target + " (" + type + "): " + c.code);
        return vt;
    }

    /** Checks a code sent to target under verified_token; returns an error message or null. */
    private String check(String target, String code, String vt, boolean consume) {
        Code c = codes.get(vt);
        if (c == null || !c.target.equals(target)) return "请先获取验证码";
        if (c.used || now() - c.at > CODE_LIFE) return "验证码已失效，请重新获取";
        if (!c.code.equals(code)) return "验证码错误";
        if (consume) c.used = true;
        return null;
    }

    private void consume(String vt) { Code c = codes.get(vt); if (c != null) c.used = true; }

    private static boolean mobileOk(String m) { return m.matches("\\d{5,15}"); }

    private Object sendSms(Req r, boolean mustExist) {
        String mobile = r.s("mobile");
        if (!mobileOk(mobile)) return fail(FAIL, "请输入正确的手机号");
        if (mustExist && !users.containsKey(mobile)) return fail(FAIL, "该手机号未注册");
        return ok(m("mobile", mobile, "verified_token", issueCode(mobile, r.s("type"))));
    }

    private Object phoneLogin(Req r) {
        String mobile = r.s("mobile"), vt = r.s("verified_token");
        String err = check(mobile, r.s("sms_code"), vt, false);
        if (err != null) return fail(FAIL, err);
        User u = users.get(mobile);
        if (u != null) { consume(vt); return loggedIn(u); }
        return ok(m("token", "", "is_new", true, "user", m("mobile", mobile, "ext", r.s("ext"), "sms_code", r.s("sms_code"), "verified_token", vt)));
    }

    private Object completeUserInfo(Req r) {
        String mobile = r.s("mobile"), nickname = r.s("nickname");
        if (r.s("is_one_click").equals("1")) return fail(FAIL, "一键登录暂不可用，请使用验证码登录");
        String err = check(mobile, r.s("sms_code"), r.s("verified_token"), false);
        if (err != null) return fail(FAIL, err);
        if (users.containsKey(mobile)) return fail(FAIL, "该手机号已注册");
        if (nickname.isEmpty()) return fail(FAIL, "请填写昵称");
        if (users.values().stream().anyMatch(x -> x.nickname.equals(nickname))) return fail(FAIL, "该昵称已被使用");
        if (r.s("password").length() < 6) return fail(FAIL, "密码至少6位");
        boolean bind = r.s("is_bind").equals("1");
        if (bind && (r.s("openid").isEmpty() || byOpenid(r.s("openid")) != null)) return fail(FAIL, "该微信已绑定其他帐号");
        consume(r.s("verified_token"));
        User u = newUser(mobile, r.s("ext"));
        u.nickname = nickname; u.password = hash(r.s("password"));
        if (bind) { u.openid = r.s("openid"); u.unionid = r.s("unionid"); u.avatar = r.s("avatar"); }
        return loggedIn(u);
    }

    private User byOpenid(String openid) {
        return users.values().stream().filter(x -> !openid.isEmpty() && x.openid.equals(openid)).findFirst().orElse(null);
    }

    private Object weChatIsBindPhone(Req r) {
        String openid = r.s("openid");
        if (openid.isEmpty()) return fail(FAIL, "微信授权信息缺失");
        User u = byOpenid(openid);
        if (u != null) return loggedIn(u);
        return ok(m("token", "", "is_new", true, "user", m("openid", openid, "access_token", r.s("access_token"), "unionid", r.s("unionid"), "avatar", r.s("avatar"))));
    }

    private Object weChatBindPhone(Req r) {
        String mobile = r.s("mobile"), openid = r.s("openid");
        if (openid.isEmpty()) return fail(FAIL, "微信授权信息缺失");
        String err = check(mobile, r.s("sms_code"), r.s("verified_token"), false);
        if (err != null) return fail(FAIL, err);
        User u = users.get(mobile);
        if (u == null) return ok(m("token", "", "is_new", true, "user", m("mobile", mobile)));
        if (!u.openid.isEmpty() && !u.openid.equals(openid) || byOpenid(openid) != null && byOpenid(openid) != u) return fail(FAIL, "该手机号已绑定其他微信");
        consume(r.s("verified_token"));
        u.openid = openid; u.unionid = r.s("unionid");
        return loggedIn(u);
    }

    private Object passwordLogin(Req r) {
        String name = r.s("nickname"), pw = hash(r.s("password"));
        User u = users.values().stream().filter(x -> name.equals(x.mobile) || name.equals(x.nickname) || !x.email.isEmpty() && name.equals(x.email))
                .findFirst().orElse(null);
        return u == null || u.password.isEmpty() || !u.password.equals(pw) ? fail(FAIL, "帐号或密码错误") : loggedIn(u);
    }

    private Object resetPassword(Req r) {
        User u = users.get(r.s("mobile"));
        if (u == null) return fail(FAIL, "该手机号未注册");
        String err = check(u.mobile, r.s("sms_code"), r.s("verified_token"), false);
        if (err != null) return fail(FAIL, err);
        if (r.s("password").length() < 6) return fail(FAIL, "密码至少6位");
        consume(r.s("verified_token"));
        u.password = hash(r.s("password"));
        return ok(m("userId", u.id));
    }

    private Object upgrade(Req r) {
        boolean newer = !r.s("version").isEmpty() && compareVersions(latestVersion, r.s("version")) > 0;
        String apk = abs("media/app/comfuture-" + latestVersion + ".apk");
        return ok(m("list", m("version", latestVersion, "note", versionNote, "bak_url", apk,
                "url", newer ? abs("media/h5/upgrade.html") : apk, "is_online", newer ? "1" : "0",
                "status", newer ? (forcedUpgrade ? 1 : 2) : 0, "type", newer ? 1 : 0)));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(num(x, i), num(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try { return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0; } catch (NumberFormatException e) { return 0; }
    }

    // ---------- security centre ----------

    private Object telCode(User u, Req r) {
        String mobile = r.s("mobile");
        if (!mobileOk(mobile)) return fail(FAIL, "请输入正确的手机号");
        if (r.s("type").equals("sms_verify") ? !mobile.equals(u.mobile) : users.containsKey(mobile) && users.get(mobile) != u)
            return fail(FAIL, r.s("type").equals("sms_verify") ? "手机号与当前账号不一致" : "该手机号已被占用");
        return ok(m("mobile", mobile, "verified_token", issueCode(mobile, r.s("type"))));
    }

    private Object emailCode(User u, Req r) {
        String email = r.s("email");
        boolean verify = r.s("type").contains("verify");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(FAIL, "请输入正确的邮箱");
        if (verify ? !email.equals(u.email) : users.values().stream().anyMatch(x -> x != u && x.email.equals(email)))
            return fail(FAIL, verify ? "邮箱与当前账号不一致" : "该邮箱已被占用");
        return ok(m("email", email, "emailToken", issueCode(email, r.s("type"))));
    }

    private Object identity(User u, String err) {
        if (err != null) return fail(FAIL, err);
        u.verifiedUntil = now() + VERIFIED_LIFE;
        return ok(m());
    }

    private Object changeMobile(User u, Req r) {
        String mobile = r.s("mobile");
        if (u.verifiedUntil < now()) return fail(FAIL, "请先完成身份验证");
        if (users.containsKey(mobile) && users.get(mobile) != u) return fail(FAIL, "该手机号已被占用");
        String err = check(mobile, r.s("sms_code"), r.s("verified_token"), true);
        if (err != null) return fail(FAIL, err);
        users.remove(u.mobile);
        u.mobile = mobile; u.ext = r.s("tel_ext").isEmpty() ? u.ext : r.s("tel_ext");
        users.put(mobile, u);
        return ok(m());
    }

    private Object changeEmail(User u, Req r) {
        String email = r.s("email");
        if (u.verifiedUntil < now()) return fail(FAIL, "请先完成身份验证");
        if (users.values().stream().anyMatch(x -> x != u && x.email.equals(email))) return fail(FAIL, "该邮箱已被占用");
        String err = check(email, r.s("email_code"), r.s("verified_token"), true);
        if (err != null) return fail(FAIL, err);
        u.email = email;
        return ok(m());
    }

    private Object alertAvatar(User u, Req r) {
        String a = r.s("avatar");
        if (a.isEmpty()) return fail(FAIL, "请选择头像");
        if (!a.startsWith("http")) {          // an uploaded image (base64): kept and served under media/avatar/
            try { avatars.put(u.id, Base64.getMimeDecoder().decode(a.replaceFirst("^data:[^,]*,", ""))); }
            catch (IllegalArgumentException e) { return fail(FAIL, "头像格式错误"); }
            a = abs("media/avatar/" + u.id + "-" + hex(4) + ".png");
        }
        u.avatar = a;
        return ok(m("avatar", a));
    }

    private Object alertUserInfo(User u, Req r) {
        String nick = r.p.containsKey("nickname") ? r.s("nickname") : u.nickname;
        if (nick.isEmpty()) return fail(FAIL, "昵称不能为空");
        if (users.values().stream().anyMatch(x -> x != u && x.nickname.equals(nick))) return fail(FAIL, "该昵称已被使用");
        u.nickname = nick;
        if (r.p.containsKey("signature")) u.signature = r.s("signature");
        if (r.p.containsKey("university")) u.university = r.s("university");
        return ok(m("user", userJson(u)));
    }

    // ---------- catalogue ----------

    private boolean discounted(Course c) { return !c.discountId.equals("0") && now() < c.discountEnd; }
    String price(Course c) { return discounted(c) ? c.price : c.originPrice; }
    private boolean buyable(Course c) { return c.buyable == 1 && (c.buyExpiryTime == 0 || now() < c.buyExpiryTime); }
    private boolean ended(Course c) { return c.deadline != 0 && now() > c.deadline; }
    private int students(Course c) { return c.students + (int) users.values().stream().filter(u -> u.bought.containsKey(c.id)).count(); }

    private List<Object> teachers(Course c) {
        List<Object> list = new ArrayList<>();
        for (String id : c.teachers) for (Map<String, Object> t : seed.teachers) if (id.equals(t.get("id"))) {
            String avatar = abs("media/img/teacher-" + id + ".png");
            list.add(m("id", id, "nickname", t.get("nickname"), "title", t.get("title"), "avatar", avatar, "mediumAvatar", avatar, "largeAvatar", avatar));
        }
        return list;
    }

    private Map<String, Object> courseCommon(Course c) {
        List<Object> ts = teachers(c);
        return m("id", c.id, "courseId", c.id, "courseSetId", c.id, "defaultCourseId", c.id, "title", c.title, "tag", c.tag, "labels", c.labels,
                "cover", abs("media/img/cover-" + c.id + ".png"), "price", price(c), "originPrice", c.originPrice, "teachers", ts,
                "teachersAvatar", ts.stream().map(t -> ((Map<?, ?>) t).get("avatar")).collect(Collectors.toList()),
                "expectedNum", String.valueOf(c.lessons.size()), "startTime", String.valueOf(c.startTime));
    }

    /** A course as the home, category and search lists show it. */
    private Map<String, Object> item(Course c) {
        Map<String, Object> i = courseCommon(c);
        i.putAll(m("discountId", discounted(c) ? c.discountId : "0", "discountEndTime", discounted(c) ? (int) c.discountEnd : 0,
                "maxCoursePrice", price(c), "minCoursePrice", price(c),
                "course", m("id", c.id, "price", price(c), "originPrice", c.originPrice, "buyExpiryTime", String.valueOf(c.buyExpiryTime),
                        "totalNum", students(c), "expectedNum", String.valueOf(c.lessons.size()), "startTime", String.valueOf(c.startTime),
                        "buyable", buyable(c) ? "1" : "0", "isCourseMate", c.isCourseMate)));
        return i;
    }

    private Map<String, Object> collectItem(Course c) {
        Map<String, Object> i = courseCommon(c);
        i.putAll(m("course_status", "published", "buyExpiryTime", String.valueOf(c.buyExpiryTime), "buyable", buyable(c) ? "1" : "0"));
        return i;
    }

    private Object home() {
        List<Object> tops = new ArrayList<>(List.of(m("categoryId", 0, "name", "推荐")));
        List<Object> cats = new ArrayList<>();
        for (Map<String, Object> c : seed.categories) {
            int id = ((Number) c.get("id")).intValue();
            tops.add(m("categoryId", id, "name", c.get("name")));
            cats.add(m("categoryId", id, "id", id, "name", c.get("name"), "icon", abs((String) c.get("icon"))));
        }
        List<Object> banners = seed.banners.stream().map(b -> m("id", b.get("id"), "title", b.get("title"),
                "image", abs((String) b.get("image")), "href", abs((String) b.get("href")))).collect(Collectors.toList());
        return m("tops", tops, "banner", banners, "courseCategory", cats,
                "recommentCourses", courses.values().stream().filter(c -> c.recommend).map(this::item).collect(Collectors.toList()));
    }

    private boolean matches(Course c, String q) {
        String k = q.toLowerCase(Locale.ROOT);
        return c.title.toLowerCase(Locale.ROOT).contains(k) || c.labels.stream().anyMatch(l -> l.toLowerCase(Locale.ROOT).contains(k))
                || teachers(c).stream().anyMatch(t -> String.valueOf(((Map<?, ?>) t).get("nickname")).contains(q));
    }

    private Object search(Req r) {
        String q = r.s("q");
        if (q.isEmpty()) return fail(FAIL, "请输入内容");
        searches.merge(q, 1, Integer::sum);
        List<Object> found = courses.values().stream().filter(c -> matches(c, q)).map(this::item).collect(Collectors.toList());
        List<Object> surprise = courses.values().stream().filter(c -> buyable(c)).sorted(Comparator.comparingInt(c -> -students(c)))
                .limit(4).map(this::item).collect(Collectors.toList());
        return ok(m("courses", page(found, r), "surprise", surprise, "total", found.size()));
    }

    /** Catalogue labels, most searched first, then by how many courses carry them. */
    List<String> hotLabels() {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (Course c : courses.values()) for (String l : c.labels) count.merge(l, 1, Integer::sum);
        return count.keySet().stream().sorted(Comparator.comparingInt((String l) -> -searches.getOrDefault(l, 0)).thenComparingInt(l -> -count.get(l)))
                .limit(10).collect(Collectors.toList());
    }

    private Object likeSearch(Req r) {
        String q = r.s("q").toLowerCase(Locale.ROOT);
        LinkedHashSet<String> out = new LinkedHashSet<>();
        if (!q.isEmpty()) {
            for (Course c : courses.values()) if (c.title.toLowerCase(Locale.ROOT).contains(q)) out.add(c.title);
            for (String l : hotLabels()) if (l.toLowerCase(Locale.ROOT).contains(q)) out.add(l);
        }
        return ok(m("course_title", out.stream().limit(10).collect(Collectors.toList())));
    }

    private boolean owns(User u, Course c) { return u != null && u.bought.containsKey(c.id) && !ended(c); }
    private boolean canLearn(User u, Task t) { return owns(u, courses.get(t.courseId)) || t.isFree.equals("1"); }
    private boolean timed(Task t) { return t.lessonType.equals("video") || t.lessonType.equals("audio") || t.lessonType.equals("live"); }
    private boolean liveOver(Task t) { return t.lessonType.equals("live") && now() > t.endTime; }

    private Map<String, Object> node(String id, String courseId, String type, String title) {
        return m("id", id, "courseId", courseId, "type", type, "title", title, "lessonTitle", title, "lessonType", type, "isFree", "0",
                "taskStatus", "nostart", "status", "published", "startTime", "0", "endTime", "0", "mediaUri", "", "mediaSource", "",
                "replayStatus", "", "room_id", "", "activityId", "", "watchTime", "0", "materials", new ArrayList<>(), "task_url", "",
                "content", "", "length", 0, "list", new ArrayList<>());
    }

    private Map<String, Object> taskNode(User u, Task t) {
        Map<String, Object> n = node(t.id, t.courseId, "lesson", t.title);
        boolean live = t.lessonType.equals("live"), h5 = List.of("testpaper", "exercise", "homework").contains(t.lessonType);
        n.putAll(m("lessonType", t.lessonType, "isFree", t.isFree, "startTime", String.valueOf(t.startTime), "endTime", String.valueOf(t.endTime),
                "mediaSource", t.media, "mediaUri", t.lessonType.equals("video") ? (t.media.equals("polyv") ? t.vid : abs("media/hls/" + t.id + "/index.m3u8")) : "",
                "replayStatus", live ? (liveOver(t) ? "generated" : "ungenerated") : "", "room_id", live ? "room" + t.id : "", "activityId", "a" + t.id,
                "materials", t.materials.stream().map(x -> m("title", x.get("title"), "link", abs(x.get("link")))).collect(Collectors.toList()),
                "task_url", h5 ? abs("media/h5/task-" + t.id + ".html") : "", "content", t.content.replace("src=\"media/", "src=\"" + base + "media/"),
                "length", t.length));
        if (u != null) n.putAll(m("taskStatus", u.taskStatus.getOrDefault(t.id, "nostart"), "watchTime", u.watchTime.getOrDefault(t.id, "0")));
        return n;
    }

    private Object catalogue(User u, String courseId) {
        Course c = courses.get(courseId);
        if (c == null) return fail(FAIL, "课程不存在");
        List<Object> items = new ArrayList<>();
        int n = 0;
        for (Chapter ch : c.outline) {
            Map<String, Object> chapter = node("c" + c.id + "-" + (++n), c.id, "chapter", ch.title);
            List<Object> list = new ArrayList<>();
            for (Task t : ch.list) list.add(t.unit != null ? node("u" + c.id + "-" + (++n), c.id, "unit", t.unit) : taskNode(u, t));
            chapter.put("list", list);
            items.add(chapter);
        }
        boolean bought = u != null && u.bought.containsKey(c.id);
        Map<String, Object> d = courseCommon(c);
        d.putAll(m("toLearnTask", u == null ? "" : u.lastTask.getOrDefault(c.id, ""), "currentPrice", price(c), "studentNum", students(c),
                "courses", List.of(m("id", c.id, "title", c.title, "isChoosed", 1)), "expectedNum", String.valueOf(c.lessons.size()),
                "is_buy", bought, "isbuyExpiry", bought && ended(c), "cetBanner", c.cetBanner, "mSummary", c.summary,
                "isMemberNonExpired", false, "is_favorite", u != null && u.collects.contains(c.id), "isOriginPrice", discounted(c) ? 0 : 1,
                "is_show_teacher_code", 0, "teacher_code", "", "isCourseMate", c.isCourseMate, "mate_url", abs("media/h5/mate-" + c.id + ".html"),
                "buyable", buyable(c) ? "1" : "0", "deadline", String.valueOf(c.deadline), "learnprogress", u == null ? 0 : progress(u, c),
                "courseItems", items));
        return ok(d);
    }

    private Object liveGoods(User u, Req r) {
        Task t = tasks.values().stream().filter(x -> x.id.equals(r.s("id")) || ("room" + x.id).equals(r.s("id"))).findFirst().orElse(null);
        if (t == null || !t.lessonType.equals("live")) return fail(FAIL, "直播不存在");
        List<Object> goods = t.goods.stream().map(courses::get).map(c -> m("productId", "P" + c.id, "goods_name", c.title, "price", c.originPrice,
                "realPrice", price(c), "goods_cover", abs("media/img/cover-" + c.id + ".png"), "courseId", c.id)).collect(Collectors.toList());
        return ok(m("totalNums", goods.size(), "goods_list", page(goods, r)));
    }

    // ---------- learning ----------

    private Task task(Req r) {
        Task t = tasks.get(r.s("taskId"));
        return t != null ? t : tasks.values().stream().filter(x -> ("a" + x.id).equals(r.s("activityId"))).findFirst().orElse(null);
    }

    private Object media(User u, String id, String kind) {
        Task t = tasks.get(id);
        if (t == null) return fail(FAIL, "课时不存在");
        if (!canLearn(u, t)) return fail(FAIL, "请先购买课程");
        boolean live = t.lessonType.equals("live");
        if (!live && !t.lessonType.equals("video")) return fail(FAIL, "该课时没有视频");
        if (kind.equals("live") && (!live || liveOver(t))) return fail(FAIL, live ? "直播已结束，请观看回放" : "该课时不是直播");
        if (!kind.equals("live") && live && !liveOver(t)) return fail(FAIL, "回放尚未生成");
        String hls = abs("media/hls/" + t.id + "/index.m3u8");
        if (kind.equals("download")) return ok(m("url", t.media.equals("polyv") ? abs("media/video/" + (t.vid.isEmpty() ? t.id : t.vid) + ".mp4") : hls));
        return ok(m("play_url", hls));
    }

    int progress(User u, Course c) {
        long done = c.lessons.stream().filter(t -> "finish".equals(u.taskStatus.get(t.id))).count();
        return c.lessons.isEmpty() ? 0 : (int) (done * 100 / c.lessons.size());
    }

    private Object lessonProgress(User u, Req r) {
        Task t = task(r);
        if (t == null) return fail(FAIL, "课时不存在");
        if (!canLearn(u, t)) return fail(FAIL, "请先购买课程");
        if (!r.s("watchTime").isEmpty()) u.watchTime.put(t.id, r.s("watchTime"));
        boolean finish = !timed(t) || r.s("status").equals("finish") || t.length > 0 && r.i("watchTime", 0) >= t.length;
        u.taskStatus.put(t.id, finish || "finish".equals(u.taskStatus.get(t.id)) ? "finish" : "start");
        u.lastTask.put(t.courseId, t.id);
        return ok(m("learnprogress", String.valueOf(progress(u, courses.get(t.courseId))), "taskStatus", u.taskStatus.get(t.id),
                "polyvIsEnabled", t.media.equals("polyv") ? "1" : "0"));
    }

    private Object h5Progress(User u, Req r) {
        Task t = task(r);
        if (t == null || !t.courseId.equals(r.s("courseId"))) return fail(FAIL, "课时不存在");
        if (!canLearn(u, t)) return fail(FAIL, "请先购买课程");
        u.taskStatus.put(t.id, "finish");
        u.lastTask.put(t.courseId, t.id);
        return ok(m("status", "finish", "percentResult", m("percent", progress(u, courses.get(t.courseId)))));
    }

    private Object boughtLessons(User u, Req r) {
        boolean wantEnded = r.i("type", 1) == 2;
        List<String> ids = new ArrayList<>(u.bought.keySet());
        ids.sort(Comparator.comparingLong(id -> -u.bought.get(id)));
        List<Object> list = ids.stream().map(courses::get).filter(c -> c != null && ended(c) == wantEnded).map(c -> {
            Map<String, Object> i = courseCommon(c);
            i.putAll(m("deadline", String.valueOf(c.deadline), "isLookCourse", ended(c) ? 0 : 1, "learnprogress", progress(u, c)));
            return i;
        }).collect(Collectors.toList());
        return ok(m("courses", page(list, r), "total", String.valueOf(list.size())));
    }

    private Object collect(User u, String id, boolean add) {
        if (!courses.containsKey(id)) return fail(FAIL, "课程不存在");
        if (add ? !u.collects.add(id) : !u.collects.remove(id)) return fail(FAIL, add ? "已收藏该课程" : "未收藏该课程");
        return ok(m());
    }

    // ---------- coupons, orders, payment ----------

    private String couponStatus(User u, String code) {
        return u.usedCoupons.contains(code) ? "used" : couponCodes.get(code).deadline < now() ? "expired" : "unused";
    }

    private Object couponList(User u, Req r) {
        String id = r.s("courseSetId");
        List<Object> list = new ArrayList<>();
        for (String code : u.coupons) {
            Batch b = couponCodes.get(code);
            if (!id.isEmpty() && !b.courseId.equals("0") && !b.courseId.equals(id)) continue;
            list.add(m("code", code, "coupon_status", couponStatus(u, code), "targetCourseTitle", b.courseId.equals("0") ? "全部课程" : courses.get(b.courseId).title,
                    "batch", m("id", b.id, "name", b.name, "rate", b.rate, "createdTime", String.valueOf(b.createdTime),
                            "deadline", String.valueOf(b.deadline), "is_multiply", b.is_multiply, "targetId", b.courseId)));
        }
        return ok(list);
    }

    private Object redeem(User u, Req r) {
        String code = r.s("code");
        Batch b = couponCodes.get(code);
        String why = b == null ? "优惠码不存在" : redeemed.containsKey(code) ? "优惠码已被使用" : b.deadline < now() ? "优惠码已过期" : null;
        if (why != null) return m("code", 0, "message", why, "data", m("useable", "no", "message", why));
        redeemed.put(code, u);
        u.coupons.add(code);
        return m("code", 0, "message", "兑换成功", "data", m("useable", "yes", "message", "兑换成功", "batch", m("name", b.name, "rate", b.rate)));
    }

    /** createOrder (pay > 0: an unpaid order) or buyLessons (pay == 0: the course is granted at once). */
    private Object buy(User u, Req r, boolean free) {
        String id = r.s("targetId").replaceAll("\\.0+$", "");
        Course c = courses.get(id);
        if (c == null) return fail(FAIL, "课程不存在");
        if (owns(u, c)) return fail(FAIL, "您已购买该课程");
        if (!buyable(c)) return fail(FAIL, "该课程报名已截止");
        List<String> coupons = new ArrayList<>();
        JsonElement cc = r.json.get("couponCode");
        if (cc != null && cc.isJsonArray()) for (JsonElement e : (JsonArray) cc) coupons.add(e.getAsString());
        double discount = 0;
        for (String code : coupons) {
            Batch b = couponCodes.get(code);
            if (b == null || !u.coupons.contains(code)) return fail(FAIL, "优惠券不可用：" + code);
            if (!couponStatus(u, code).equals("unused")) return fail(FAIL, "优惠券已使用或已过期：" + code);
            if (!b.courseId.equals("0") && !b.courseId.equals(c.id)) return fail(FAIL, "优惠券不适用于该课程：" + code);
            if (b.is_multiply.equals("0") && coupons.size() > 1) return fail(FAIL, "不可叠加券只能单独使用");
            discount += Double.parseDouble(b.rate);
        }
        double price = Double.parseDouble(price(c)), pay = Math.max(0, Math.round((price - discount) * 100) / 100.0);
        if (free && pay > 0) return fail(FAIL, "该课程需要支付");
        if (!free && pay <= 0) return fail(FAIL, "应付金额为0，无需支付");
        if (!free && !r.s("show_amount").isEmpty() && Math.abs(Double.parseDouble(r.s("show_amount")) - pay) > 0.005)
            return fail(FAIL, "订单金额有误，请刷新后重试");
        Order o = new Order();
        o.id = nextOrderId++; o.user = u; o.courseId = c.id; o.title = c.title; o.coupons = coupons; o.created = now();
        o.sn = String.format("%tY%<tm%<td%06d", new java.util.Date(), o.id);
        o.price = money(price); o.discount = money(Math.min(price, discount)); o.pay = money(pay);
        orders.add(o);
        if (free) { paid(o); return ok(m("sn", o.sn)); }
        return ok(m("sn", o.sn, "id", String.valueOf(o.id), "pay_amount", o.pay));
    }

    private void paid(Order o) {
        o.status = "paid"; o.paid = now();
        o.user.bought.put(o.courseId, now());
        o.user.usedCoupons.addAll(o.coupons);
    }

    /**
     * No route in api calls this, so an order created through createOrder stays unpaid until code
     * outside these handlers passes its sn here. Orders whose user has cancelled the account are
     * skipped.
     */
    boolean markPaid(String sn) {
        Order o = orders.stream().filter(x -> x.sn.equals(sn) && x.status.equals("created")).findFirst().orElse(null);
        if (o == null || !users.containsValue(o.user)) return false;
        paid(o);
        return true;
    }

    private Order order(User u, String sn) { return orders.stream().filter(x -> x.user == u && x.sn.equals(sn)).findFirst().orElse(null); }

    private Map<String, Object> orderJson(Order o) {
        Course c = courses.get(o.courseId);
        return m("id", String.valueOf(o.id), "sn", o.sn, "title", o.title, "tag", c == null ? "" : c.tag, "status", o.status, "target_id", o.courseId, "target_type", "course",
                "isCourseExits", c != null, "cover", abs("media/img/cover-" + o.courseId + ".png"), "courseCover", abs("media/img/cover-" + o.courseId + ".png"),
                "expectedNum", c == null ? "0" : String.valueOf(c.lessons.size()), "startTime", c == null ? "0" : String.valueOf(c.startTime),
                "price_amount", o.price, "couponDiscount", o.discount, "pay_amount", o.pay, "created_time", String.valueOf(o.created),
                "pay_time", String.valueOf(o.paid));
    }

    private Object myOrders(User u, Req r) {
        int type = r.i("type", 0);
        Predicate<Order> f = o -> type == 1 ? o.status.equals("created") : type == 2 ? o.status.equals("paid") : type != 3 || !o.status.equals("created") && !o.status.equals("paid");
        List<Object> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).user == u && f.test(orders.get(i))) list.add(orderJson(orders.get(i)));
        return ok(m("orders", page(list, r), "total", list.size()));
    }

    /** Payment requests: the order string or parameters are made, the order stays unpaid (billing is not rebuilt). */
    private Object payRequest(User u, String sn, boolean alipay) {
        // No payment provider is contacted. Both the Alipay string and the WeChat parameters are
        // signed with SHA-256 hex over the request text with polyvAppSecret appended, and the
        // WeChat partnerid is a fixed value.
        Order o = order(u, sn);
        if (o == null) return fail(FAIL, "订单不存在");
        if (!o.status.equals("created")) return fail(FAIL, "该订单不能支付");
        String nonce = hex(8), ts = String.valueOf(now());
        if (alipay) {
            String biz = "{\"out_trade_no\":\"" + o.sn + "\",\"total_amount\":\"" + o.pay + "\",\"subject\":\"" + o.title + "\"}";
            String s = "app_id=" + polyvAppId + "&biz_content=" + java.net.URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + ts;
            return ok(m("alipay_order", s + "&sign=" + hash(s + polyvAppSecret)));
        }
        String prepay = "wx" + hex(12);
        String sign = hash("appid=" + polyvAppId + "&noncestr=" + nonce + "&package=Sign=WXPay&prepayid=" + prepay + "&timestamp=" + ts + polyvAppSecret);
        return ok(m("wx_order", m("appid", polyvAppId, "partnerid", "1900000109", "prepayid", prepay, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", ts, "sign", sign.substring(0, 32).toUpperCase(Locale.ROOT))));
    }

    // ---------- helpers ----------

    static long now() { return System.currentTimeMillis() / 1000; }
    private long rel(long t) { return t == 0 || Math.abs(t) >= 1_000_000_000L ? t : started + t; }
    String abs(String s) { return s != null && s.startsWith("media/") ? base + s : s; }
    private static String money(double d) { return String.format(Locale.ROOT, "%.2f", d); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    private static List<Object> page(List<Object> all, Req r) {
        int start = Math.max(0, r.i("start", 0)), limit = Math.max(0, r.i("limit", 10));
        return start >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(start, Math.min(all.size(), start + limit)));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object data) { return m("code", 0, "message", "success", "data", data); }
    static Map<String, Object> fail(int code, String message) { return m("code", code, "message", message, "data", m()); }
    private static Map<String, Object> expired() { return fail(LOGIN_EXPIRED, "登录已失效，请重新登录"); }
}
