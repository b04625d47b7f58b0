/* The stand-in backend's state and endpoints: one handler per net/service method the app calls,
   each answer computed from the in-memory tables (seeded from seed.json) and the request. */
package com.smart.smarthub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;

import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import javax.imageio.ImageIO;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import static java.util.stream.Collectors.toList;

class Api {
    static class Req {
        final Map<String, String> p = new HashMap<>();
        String id, sid, newSid, uid, fileName;
        JsonObject me;
        byte[] file;

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface H {
        JsonObject run(Req r) throws Exception;
    }

    private static final Gson GSON = new Gson();
    private static final long DAY = 24 * 3600 * 1000L;
    private static final String[] SETTINGS = {"accessCardUse", "addr", "allowContactListAccess", "allowLocationAccess",
            "enableMessage", "enableVideoIntercom", "incomingVisiors", "nickName", "profile", "vibrateIntercom",
            "vibrateMessage", "gps", "allowOthersToAdd", "autoAddFriends"};
    private static final String[] NOTIFY = {"enableMessage", "vibrateMessage", "enableVideoIntercom", "vibrateIntercom",
            "accessCardUse", "incomingVisiors"};

    final Map<String, String> sms = new ConcurrentHashMap<>();
    final Path media;
    private final JsonObject db;
    private final Map<String, String> prefixes = new HashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, H> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Random random = new Random();
    private long next = 1000;

    Api(Path seed, Path media) throws IOException {
        this.media = media;
        // The images that the seed names ship beside it (media/) and are served as uploads are.
        try (DirectoryStream<Path> art = Files.newDirectoryStream(seed.resolveSibling("media"))) {
            for (Path f : art) Files.copy(f, media.resolve(f.getFileName()));
        }
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
        account();
        directory();
        bbs();
        friends();
        access();
        devices();
        for (JsonElement u : db.getAsJsonArray("users")) qr(s(u.getAsJsonObject(), "qrCode"));
    }

    /** Issues a pass code: its QR image is served under upload/media/<code>, as uploads are. */
    String qr(String code) {
        Path f = media.resolve(code);
        if (!Files.exists(f)) {
            try {
                BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
                BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
                ImageIO.write(img, "png", f.toFile());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return code;
    }

    /** Answers a request, or null when no route matches. sids are the JSESSIONID cookies sent. */
    JsonObject call(String method, String path, Req r, List<String> sids) throws Exception {
        String key = method + " " + path;
        H h = routes.get(key);
        if (h == null && path.endsWith(".htm")) {
            int i = path.lastIndexOf('/');
            key = method + " " + path.substring(0, i + 1) + "{}.htm";
            h = routes.get(key);
            r.id = URLDecoder.decode(path.substring(i + 1, path.length() - 4), "UTF-8");
        }
        if (h == null) return null;
        for (Map.Entry<String, String> e : sessions.entrySet()) {
            if (sids.contains(e.getKey())) {
                r.sid = e.getKey();
                r.me = get("users", e.getValue());
                r.uid = e.getValue();
            }
        }
        if (r.me == null && !open.contains(key)) return json("statusCode", "84512", "msg", "Please log in");
        return h.run(r);
    }

    // ---- account, settings, community, texts
    private void account() {
        open("GET api/biz/gl/v1/smsHis/add.htm", r -> {
            if (r.p("phone").isEmpty()) return fail("Please enter your phone number");
            String code = String.format("%06d", random.nextInt(1000000));
            sms.put(phone(r.p("phone")), code);
            prefixes.put(phone(r.p("phone")), r.p("prix"));
            System.out.println("SMS to " + r.p("prix") + " " + r.p("phone") + ": verification code " + code);
            return ok();
        });
        open("POST api/biz/ou/v1/partys.htm", r -> {
            String phone = phone(r.p("phone"));
            if (!r.p("smsCode").equals(sms.get(phone))) return fail("Wrong verification code");
            if (user(phone) != null) return fail("This phone number is already registered");
            if (r.p("nickName").isEmpty() || r.p("passWord").isEmpty()) return fail("Please fill in all fields");
            if (!r.p("passWord").equalsIgnoreCase(r.p("confirmPwd"))) return fail("Passwords do not match");
            String id = id();
            JsonObject u = add("users", "id", id, "phone", phone, "prix", prefixes.get(phone), "nickName", r.p("nickName"),
                    "email", r.p("email"), "passWord", r.p("passWord"), "qrCode", qr(id), "identityAuthentication", "N",
                    "gps", "N", "latitude", 0, "longitude", 0, "allowContactListAccess", "N", "allowLocationAccess", "N",
                    "allowOthersToAdd", "Y", "autoAddFriends", "N");
            for (String k : NOTIFY) u.addProperty(k, "Y");
            return login(r, u);
        });
        open("POST api/biz/ou/v1/partys/login.htm", r -> {
            JsonObject u = user(phone(r.p("phone")));
            if (u == null || !r.p("passWord").equalsIgnoreCase(s(u, "passWord"))) return fail("Wrong phone number or password");
            return login(r, u);
        });
        open("GET api/biz/ou/v1/partys/loginOut.htm", r -> {
            sessions.remove(r.sid);
            return ok();
        });
        open("POST api/biz/ou/v1/partys/updatePassWordNoLogin.htm", r -> {
            JsonObject u = user(phone(r.p("phone")));
            if (u == null) return fail("This phone number is not registered");
            if (!r.p("smsCode").equals(sms.get(phone(r.p("phone"))))) return fail("Wrong verification code");
            if (r.p("passWord").isEmpty() || !r.p("passWord").equalsIgnoreCase(r.p("comfirePwd"))) return fail("Passwords do not match");
            u.addProperty("passWord", r.p("passWord"));
            return ok();
        });
        on("POST api/biz/ou/v1/partys/updatePwd.htm", r -> {
            if (!r.p("oldPwd").equalsIgnoreCase(s(r.me, "passWord"))) return fail("Wrong old password");
            if (r.p("passWord").isEmpty()) return fail("Please enter a new password");
            r.me.addProperty("passWord", r.p("passWord"));
            return ok();
        });
        on("GET api/biz/ou/v1/partys/get.htm", r -> ok("sid", r.sid, "partyView", party(r.me)));
        on("POST api/biz/ou/v1/partys/update.htm", r -> {
            for (String k : SETTINGS) {
                if (!r.p(k).isEmpty()) r.me.addProperty(k, r.p(k));
            }
            return ok();
        });
        on("GET api/biz/ou/v1/partyAuthentications/get.htm", r -> ok("authenticationView", r.me.get("authentication")));
        on("POST api/biz/ou/v1/partyAuthentications/add.htm", r -> {
            if (r.p("realyName").isEmpty() || r.p("icNo").isEmpty()) return fail("Please enter your name and IC number");
            if (r.p("icPhotoFront").isEmpty() || r.p("icPhotoBack").isEmpty()) return fail("Please add both IC photos");
            r.me.add("authentication", json("realyName", r.p("realyName"), "address", r.p("address"), "icNo", r.p("icNo"),
                    "icPhotoFront", r.p("icPhotoFront"), "icPhotoBack", r.p("icPhotoBack")));
            set(r.me, "identityAuthentication", "Y", "realName", r.p("realyName"));
            if (!r.p("address").isEmpty()) r.me.addProperty("addr", r.p("address"));
            return ok();
        });
        on("POST api/biz/gl/upload/ajax.htm", r -> {
            if (r.file == null) return fail("No file");
            String ext = r.fileName == null ? "" : r.fileName.replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
            String name = id() + ext;
            Files.write(media.resolve(name), r.file);
            return ok("imageUrl", name);
        });
        on("POST api/ec/site/v1/suggestionEntitys/add.htm", r -> feedback(r, null));
        on("POST api/biz/gl/v1/glFeedbacks/add.htm", r -> feedback(r, r.p("communityId")));
        on("GET api/ec/community/v1/communityEntitys/list.htm", r -> {
            String name = r.p("name").toLowerCase(Locale.ROOT);
            List<JsonObject> l = where("communities", c -> s(c, "name").toLowerCase(Locale.ROOT).contains(name));
            double lat = d(r.p("latitude")), lng = d(r.p("longitude"));
            l.sort(Comparator.comparingDouble(c -> km(lat, lng, c)));
            return ok("data", page(l, r.i("page", 1), r.i("pageSize", 10)).stream()
                    .map(c -> json("id", s(c, "id"), "name", s(c, "name"))).collect(toList()));
        });
        on("POST api/ec/community/v1/communityUserAuthentications/add.htm", r -> {
            JsonObject c = get("communities", r.p("communityId"));
            if (c == null) return fail("Please select a community");
            if (r.p("realyName").isEmpty() || r.p("unitNo").isEmpty()) return fail("Please enter your name and unit number");
            if (!r.p("verificationCode").equals(s(c, "verificationCode"))) return fail("Wrong verification code");
            List<JsonObject> mine = where("auths", a -> is(a, "partyId", r.uid));
            if (mine.stream().anyMatch(a -> is(a, "communityId", s(c, "id")))) return fail("You are already verified in this community");
            if (mine.size() >= 3) return fail("At most 3 communities");
            JsonObject a = add("auths", "id", id(), "partyId", r.uid, "communityId", s(c, "id"), "communityName", s(c, "name"),
                    "realyName", r.p("realyName"), "unitNo", r.p("unitNo"), "verificationCode", r.p("verificationCode"), "isCurrent", "N");
            if (s(r.me, "communityId") == null) current(r.me, a);
            return ok();
        });
        on("GET api/ec/community/v1/communityUserAuthentications/list.htm",
                r -> ok("communityUserAuthenticationViews", where("auths", a -> is(a, "partyId", r.uid))));
        on("POST api/ec/community/v1/communityUserAuthentications/update/{}.htm", r -> {
            JsonObject a = get("auths", r.id);
            if (a == null || !is(a, "partyId", r.uid)) return fail("Community not found");
            current(r.me, a);
            return ok();
        });
        open("GET api/biz/gl/v1/glConfigs/list.htm", r -> ok("data", db.getAsJsonObject("configs").get(r.p("key"))));
        open("GET api/biz/gl/v1/glAppVersions/get/checkVersion.htm", r -> {
            for (JsonObject v : where("versions", v -> is(v, "key", r.p("key")))) {
                if (v.get("versionCode").getAsInt() > r.i("versionCode", 0)) return ok("glAppVersionView", v);
            }
            return json("statusCode", "200", "msg", "It's already the latest version.");
        });
        // "0" and "1" name one text each; the settings page asks for "privacy", the whole list.
        open("GET api/ec/site/v1/privacyEntitys/list.htm", r -> ok("privacyEntityViews",
                where("privacy", t -> "privacy".equals(r.p("type")) || is(t, "type", r.p("type")))));
    }

    private JsonObject login(Req r, JsonObject u) {
        r.sid = r.newSid = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        sessions.put(r.sid, s(u, "id"));
        return ok("sid", r.sid, "partyView", party(u));
    }

    private JsonObject party(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("passWord");
        v.remove("authentication");
        v.addProperty("enableAllNotifications", Arrays.stream(NOTIFY).allMatch(k -> "Y".equals(s(u, k))) ? "Y" : "N");
        return v;
    }

    private void current(JsonObject me, JsonObject auth) {
        for (JsonObject a : where("auths", a -> is(a, "partyId", s(me, "id")))) a.addProperty("isCurrent", a == auth ? "Y" : "N");
        set(me, "communityId", s(auth, "communityId"), "communityName", s(auth, "communityName"));
    }

    private JsonObject feedback(Req r, String community) {
        if (r.p("content").isEmpty()) return fail("Please enter your feedback");
        add("feedbacks", "id", id(), "partyId", r.uid, "communityId", community, "content", r.p("content"), "createTime", now());
        return ok();
    }

    // ---- directory, facilities and bookings
    private void directory() {
        on("POST api/biz/gl/v1/banners/lists.htm", r -> ok("bannerViews", where("banners", b -> is(b, "type", r.p("type")))));
        on("GET api/biz/gl/v1/cates/lists.htm", r -> ok("cateViews", where("categories", c -> is(c, "typeKey", r.p("typeKey")))));
        on("GET api/biz/ou/v1/shops/listDirect.htm", r -> {
            double lat = d(r.p("latitude")), lng = d(r.p("longitude"));
            List<JsonObject> l = where("shops", x -> is(x, "cateId", r.p("cateId"))).stream()
                    .map(x -> set(x.deepCopy(), "distance", String.format(Locale.ROOT, "%.1f", km(lat, lng, x))))
                    .sorted(Comparator.comparingDouble(x -> is(x, "isAd", "Y") ? -1 : km(lat, lng, x)))
                    .collect(toList());
            return ok("shopDirectView", page(l, r.i("pageOn", 1), 10));
        });
        on("GET api/biz/ou/v1/shops/Detail/{}.htm", r -> {
            JsonObject x = get("shops", r.id);
            return x == null ? fail("Shop not found") : ok("shopView", x);
        });
        on("GET api/biz/ou/v1/shops/list.htm", r -> ok("shopViews", t("facilities")));
        on("GET api/biz/ou/v1/shops/get/{}.htm", r -> {
            JsonObject f = get("facilities", r.id);
            return f == null ? fail("Facility not found") : ok("shopView", f);
        });
        on("POST api/biz/ou/v1/shopBooks/add.htm", r -> {
            JsonObject f = get("facilities", r.p("shopId"));
            JsonObject item = f == null ? null : find(f.getAsJsonArray("shopItemViews"), i -> is(i, "id", r.p("itemId")));
            if (item == null) return fail("Please select a court");
            if (!is(item, "stauts", "Y")) return fail(s(item, "name") + " is closed");
            Long day = time(r.p("bookDay"), "yyyy-M-d");
            if (day == null || day + DAY < now()) return fail("Please select a date from today on");
            String bookDay = new SimpleDateFormat("yyyy-MM-dd").format(day);
            List<JsonObject> slots = list(new JsonParser().parse(r.p("bookTimes").isEmpty() ? "[]" : r.p("bookTimes")).getAsJsonArray());
            if (slots.isEmpty()) return fail("Please select a time");
            for (JsonObject t : slots) {
                String start = s(t, "businessHoursStart");
                if (!where("bookings", b -> is(b, "itemId", s(item, "id")) && is(b, "bookDay", bookDay)
                        && is(b, "start", start)).isEmpty()) {
                    return fail(s(item, "name") + " " + start + " -- " + s(t, "businessHoursEnd") + " is already booked");
                }
            }
            for (JsonObject t : slots) {
                add("bookings", "id", id(), "partyId", r.uid, "shopId", s(f, "id"), "itemId", s(item, "id"),
                        "storeName", s(f, "storeName"), "itemName", s(item, "name"), "logo", s(f, "logo"), "phone", s(f, "phone"),
                        "bookDay", bookDay, "start", s(t, "businessHoursStart"), "end", s(t, "businessHoursEnd"));
            }
            return ok();
        });
        on("GET api/biz/ou/v1/shopBooks/list.htm", r -> {
            List<JsonObject> mine = where("bookings", b -> is(b, "partyId", r.uid)).stream().map(this::booking)
                    .sorted(Comparator.comparing(b -> s(b, "bookDay") + s(b, "start"))).collect(toList());
            return ok("shopBookIngViews", mine.stream().filter(b -> is(b, "status", "ing")).collect(toList()),
                    "shopBookOtherViews", mine.stream().filter(b -> !is(b, "status", "ing")).collect(toList()));
        });
        on("GET api/biz/ou/v1/shopBooks/get/{}.htm", r -> {
            JsonObject b = get("bookings", r.id);
            return b == null || !is(b, "partyId", r.uid) ? fail("Booking not found") : ok("shopBookView", booking(b));
        });
    }

    private JsonObject booking(JsonObject b) {
        Long end = time(s(b, "bookDay") + " " + s(b, "end"), "yyyy-M-d H:mm");
        return set(b.deepCopy(), "status", end != null && end < now() ? "complete" : "ing");
    }

    // ---- topics, comments, likes, notices, recommendations
    private void bbs() {
        on("GET api/ec/bbs/v1/bbsTopics/list.htm", r -> ok("data", page(topics(r, t -> is(t, "cateId", r.p("cateId"))
                && is(t, "communityId", r.p("updateBy"))), r.i("pageOn", 1), 10)));
        on("GET api/ec/bbs/v1/bbsTopics/listWall.htm", r -> {
            List<JsonObject> unseen = notices(r.me, n -> is(n, "seen", "N"));
            return ok("bbsTopicViews", page(topics(r, t -> is(t, "cateId", "wall")
                            && is(t, "communityId", s(r.me, "communityId"))), r.i("pageOn", 1), 10),
                    "newNotificationsQty", String.valueOf(unseen.size()),
                    "newNotificationsImge", unseen.isEmpty() ? null : s(get("users", s(unseen.get(0), "actorId")), "profile"));
        });
        on("POST api/ec/bbs/v1/bbsTopics/add.htm", r -> {
            if (r.p("summary").isEmpty() && r.p("imageUrls").isEmpty()) return fail("Please enter something to post");
            String community = r.p("updateBy").isEmpty() ? s(r.me, "communityId") : r.p("updateBy");
            if (community == null) return fail("Please do community validation");
            JsonArray images = new JsonArray();
            for (String u : r.p("imageUrls").split(",")) if (!u.trim().isEmpty()) images.add(u.trim());
            add("topics", "id", id(), "cateId", "wall", "communityId", community, "isAd", "N", "subject", "",
                    "summary", r.p("summary"), "imageUrls", images, "createBy", r.uid, "createTime", now());
            return ok();
        });
        on("GET api/ec/bbs/v1/bbsTopics/get/{}.htm", r -> {
            JsonObject t = get("topics", r.id);
            return t == null ? fail("Topic not found") : ok("bBsTopic", topic(r.me, t));
        });
        on("POST api/biz/gl/v1/glStatisticss/add.htm", r -> {
            JsonObject t = get("topics", r.p("entityId"));
            if (t == null) return fail("Topic not found");
            if (liked(r.me, t)) return fail("You already like this");
            add("likes", "topicId", s(t, "id"), "partyId", r.uid);
            notice(r.me, s(t, "createBy"), "like", s(t, "id"), name(r.me) + " likes your post");
            return ok();
        });
        // One path for three calls: a comment on a topic (topicId), on a comment (teachingLength)
        // and a reply to a reply (curriculumDifficulty); only a reply names whom it answers (toId).
        on("POST api/ec/bbs/v1/bbsPostss/add.htm", r -> {
            if (r.p("content").isEmpty()) return fail("Please enter comments");
            JsonObject t = get("topics", r.p("topicId"));
            JsonObject to = get("posts", r.p("teachingLength").isEmpty() ? r.p("curriculumDifficulty") : r.p("teachingLength"));
            if (t == null && to == null) return fail("Topic not found");
            String root = to == null ? null : s(to, "parentId") == null ? s(to, "id") : s(to, "parentId");
            String topicId = t != null ? s(t, "id") : s(to, "topicId");
            add("posts", "id", id(), "topicId", topicId, "parentId", root, "toId", r.p("curriculumDifficulty").isEmpty() ? null : s(to, "createBy"),
                    "content", r.p("content"), "type", r.p("type"), "createBy", r.uid, "createTime", now());
            String owner = to == null ? s(t, "createBy") : s(to, "createBy");
            notice(r.me, owner, "to_topic", topicId, name(r.me) + ": " + r.p("content"));
            return ok();
        });
        on("GET api/ec/bbs/v1/bbsPostss/list.htm", r -> {
            List<JsonObject> l = where("posts", p -> is(p, "topicId", r.p("topicId")) && s(p, "parentId") == null);
            Collections.reverse(l);
            return ok("data", page(l, r.i("pageOn", 1), r.i("pageSize", 10)).stream().map(this::post).collect(toList()));
        });
        on("GET api/ec/bbs/v1/bbsPostss/get/{}.htm", r -> {
            JsonObject p = get("posts", r.id);
            return p == null ? fail("Comment not found") : ok("data", post(p));
        });
        on("GET api/ec/bbs/v1/bbsPostss/listPosts.htm", r -> ok("data", where("posts", p -> is(p, "parentId", r.p("postsId")))
                .stream().map(this::post).collect(toList())));
        on("GET api/ec/bbs/v1/bbsPostss/listNotification.htm", r -> {
            List<JsonObject> l = notices(r.me, n -> true);
            List<JsonObject> views = l.stream().map(n -> set(n.deepCopy(), "profile", s(get("users", s(n, "actorId")), "profile")))
                    .collect(toList());
            for (JsonObject n : l) n.addProperty("seen", "Y");
            return ok("bbsPostsViews", views);
        });
        on("GET api/ec/bbs/v1/noticStat.htm", r -> {
            List<JsonObject> replies = notices(r.me, n -> is(n, "seen", "N") && is(n, "type", "to_topic"));
            List<JsonObject> recs = recommends(s(r.me, "communityId"), g -> !read(r.me, g));
            return ok("bbsTopicStateView", json("myReplyNumber", replies.size(),
                    "myReplyNumberId", replies.isEmpty() ? null : s(replies.get(0), "topicId"),
                    "personaNoticeNumber", recs.size(), "personaNoticeNumberId", recs.isEmpty() ? null : s(recs.get(0), "id")));
        });
        on("GET api/ec/bbs/v1/noticStatClick.htm", r -> {
            if (r.i("type", 0) == 2) {
                for (JsonObject n : notices(r.me, n -> is(n, "type", "to_topic"))) n.addProperty("seen", "Y");
            } else {
                for (JsonObject g : recommends(s(r.me, "communityId"), g -> !read(r.me, g))) add("reads", "recommendId", s(g, "id"), "partyId", r.uid);
            }
            return ok();
        });
        on("GET api/biz/gl/v1/glRecommends/list.htm", r -> ok("data", recommends(r.p("entityId"), g -> true)));
        on("GET api/biz/gl/v1/glRecommends/get/{}.htm", r -> {
            JsonObject g = get("recommends", r.id);
            if (g == null) return fail("Message not found");
            if (!read(r.me, g)) add("reads", "recommendId", s(g, "id"), "partyId", r.uid);
            return ok("data", g);
        });
    }

    /** Topics passing the filter, newest first, as the caller sees them. */
    private List<JsonObject> topics(Req r, Predicate<JsonObject> f) {
        return where("topics", f).stream().sorted(desc("createTime"))
                .map(t -> topic(r.me, t)).collect(toList());
    }

    private JsonObject topic(JsonObject me, JsonObject t) {
        JsonObject v = t.deepCopy(), a = get("users", s(t, "createBy"));
        if (a != null) set(v, "realName", name(a), "profile", s(a, "profile"), "phone", s(a, "phone"), "prix", s(a, "prix"));
        int likes = where("likes", l -> is(l, "topicId", s(t, "id"))).size();
        return set(v, "likeQty", likes, "likeNumber", likes, "isLike", liked(me, t) ? "Y" : "N",
                "commontQty", where("posts", p -> is(t, "id", s(p, "topicId")) && s(p, "parentId") == null).size());
    }

    private boolean liked(JsonObject me, JsonObject t) {
        return !where("likes", l -> is(l, "topicId", s(t, "id")) && is(l, "partyId", s(me, "id"))).isEmpty();
    }

    private JsonObject post(JsonObject p) {
        JsonObject a = get("users", s(p, "createBy")), to = get("users", s(p, "toId"));
        long ago = (now() - p.get("createTime").getAsLong()) / 60000;
        return set(p.deepCopy(), "realName", name(a), "profile", s(a, "profile"), "toRealName", to == null ? null : name(to),
                "timeTitle", ago < 1 ? "just now" : ago < 60 ? ago + " minutes ago" : ago < 1440 ? ago / 60 + " hours ago"
                        : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(p.get("createTime").getAsLong()));
    }

    private void notice(JsonObject actor, String to, String type, String topicId, String content) {
        if (to != null && !to.equals(s(actor, "id"))) {
            add("notices", "id", id(), "partyId", to, "actorId", s(actor, "id"), "type", type, "topicId", topicId,
                    "content", content, "createTime", now(), "seen", "N");
        }
    }

    /** The user's notices passing the filter, newest first. */
    private List<JsonObject> notices(JsonObject me, Predicate<JsonObject> f) {
        List<JsonObject> l = where("notices", n -> is(n, "partyId", s(me, "id")) && f.test(n));
        Collections.reverse(l);
        return l;
    }

    private List<JsonObject> recommends(String community, Predicate<JsonObject> f) {
        return where("recommends", g -> is(g, "communityId", community) && f.test(g)).stream()
                .sorted(desc("createTime")).collect(toList());
    }

    private boolean read(JsonObject me, JsonObject g) {
        return !where("reads", x -> is(x, "recommendId", s(g, "id")) && is(x, "partyId", s(me, "id"))).isEmpty();
    }

    // ---- friends, contacts, SOS contacts
    private void friends() {
        on("GET api/ec/relation/v1/relationFriends/list.htm", r -> ok("data", rels(r.me, x -> is(x, "status", "2")
                && is(x, "isBlock", "Y".equals(r.p("isBlock")) ? "Y" : "N"))));
        on("GET api/ec/relation/v1/relationFriends/listSearch.htm", r -> {
            String q = r.p("searchContent").toLowerCase(Locale.ROOT);
            return ok("data", q.isEmpty() ? new ArrayList<>() : where("users", u -> u != r.me && (s(u, "phone").contains(q)
                    || String.valueOf(s(u, "nickName")).toLowerCase(Locale.ROOT).contains(q))).stream()
                    .map(u -> view(r.me, u)).collect(toList()));
        });
        on("GET api/ec/relation/v1/relationFriends/get/{}.htm", r -> {
            JsonObject u = get("users", r.id);
            return u == null ? fail("User not found") : ok("partyView", view(r.me, u),
                    "relationFriendView", rel(r.me, r.id) == null ? null : view(r.me, u));
        });
        on("GET api/biz/ou/v1/partys/getPhone/{}.htm", r -> {
            JsonObject u = user(phone(r.id));
            return u == null ? fail("User not found") : ok("partyView", view(r.me, u));
        });
        on("POST api/ec/relation/v1/relationFriends/add.htm", r -> {
            JsonObject u = get("users", r.p("requestPartyId"));
            if (u == null) return fail("User not found");
            if (u == r.me) return fail("You cannot add yourself");
            JsonObject mine = link(r.me, u), theirs = link(u, r.me);
            if (is(mine, "status", "2")) return fail("You are already friends");
            if (is(u, "allowOthersToAdd", "N")) return fail("This user does not accept friend requests");
            String auto = is(u, "autoAddFriends", "Y") ? "2" : null;
            set(mine, "status", auto != null ? auto : "1", "remarks", r.p("lableName"));
            set(theirs, "status", auto != null ? auto : "4", "message", r.p("remarks"));
            return ok();
        });
        on("POST api/ec/relation/v1/relationFriends/complete.htm", r -> {
            JsonObject x = rel(r.me, r.p("id"));
            if (x == null || !is(x, "status", "4")) return fail("No friend request from this user");
            x.addProperty("status", "2");
            link(get("users", s(x, "friendId")), r.me).addProperty("status", "2");
            return ok();
        });
        on("POST api/ec/relation/v1/relationFriends/update/{}.htm", r -> {
            JsonObject x = rel(r.me, r.id), u = get("users", r.id);
            if (x == null && (u == null || u == r.me)) return fail("Contact not found");
            if (x == null) x = link(r.me, u);
            if (!r.p("isBlock").isEmpty()) x.addProperty("isBlock", r.p("isBlock"));
            if (!r.p("remarks").isEmpty()) x.addProperty("remarks", r.p("remarks"));
            return ok();
        });
        on("POST api/ec/relation/v1/relationFriends/addSos.htm", r -> {
            JsonObject x = rel(r.me, r.p("friendId"));
            if (x == null || !is(x, "status", "2")) return fail("Only friends can be emergency contacts");
            if (is(x, "sos", "Y")) return fail("Already an emergency contact");
            if (rels(r.me, y -> is(y, "sos", "Y")).size() >= 5) return fail("At most 5 emergency contacts");
            x.addProperty("sos", "Y");
            return ok();
        });
        on("GET api/ec/relation/v1/relationFriends/sosList.htm", r -> ok("data", rels(r.me, x -> is(x, "sos", "Y"))));
        on("GET api/ec/relation/v1/relationFriends/sosDelete/{}.htm", r -> {
            JsonObject x = rel(r.me, r.id);
            if (x == null || !is(x, "sos", "Y")) return fail("Emergency contact not found");
            x.addProperty("sos", "N");
            return ok();
        });
        on("POST api/ec/relation/v1/sosMessages/add.htm", r -> {
            add("sosMessages", "id", id(), "partyId", r.uid, "latitude", r.p("latitude"), "longitude", r.p("longitude"), "createTime", now());
            set(r.me, "latitude", d(r.p("latitude")), "longitude", d(r.p("longitude")));
            return ok();
        });
        // Friends; then neighbours and anyone with a pending request; the phone book has no entries.
        on("GET api/ec/relation/v1/phoneBooks/list.htm", r -> ok("items", Arrays.asList("Friends", "Community", "Phone Book"),
                "friendViews", rels(r.me, x -> is(x, "status", "2") && !is(x, "isBlock", "Y")),
                "communityViews", where("users", u -> u != r.me && !is(rel(r.me, s(u, "id")), "status", "2")
                        && (is(u, "communityId", s(r.me, "communityId"))
                        || Arrays.asList("1", "4").contains(s(rel(r.me, s(u, "id")), "status"))))
                        .stream().map(u -> view(r.me, u)).collect(toList()),
                "bookViews", new ArrayList<>()));
    }

    /** The other user as the app's RelationFriend/Friend: party fields plus this user's relation to them. */
    private JsonObject view(JsonObject me, JsonObject u) {
        JsonObject x = rel(me, s(u, "id"));
        return json("id", x == null ? null : s(x, "id"), "friendId", s(u, "id"), "partyId", s(u, "id"), "nickName", s(u, "nickName"),
                "realName", s(u, "realName"), "phone", s(u, "phone"), "prix", s(u, "prix"), "profile", s(u, "profile"),
                "communityName", s(u, "communityName"), "remarks", x == null || s(x, "remarks") == null ? s(u, "nickName") : s(x, "remarks"),
                "isBlock", x == null ? "N" : s(x, "isBlock"), "status", x == null ? "0" : s(x, "status"));
    }

    private List<JsonObject> rels(JsonObject me, Predicate<JsonObject> f) {
        return where("relations", x -> is(x, "partyId", s(me, "id")) && f.test(x)).stream()
                .map(x -> view(me, get("users", s(x, "friendId")))).collect(toList());
    }

    /** The user's relation row by its id or by the other party's id. */
    private JsonObject rel(JsonObject me, String id) {
        return find(t("relations"), x -> is(x, "partyId", s(me, "id")) && (is(x, "id", id) || is(x, "friendId", id)));
    }

    private JsonObject link(JsonObject me, JsonObject u) {
        JsonObject x = rel(me, s(u, "id"));
        return x != null ? x : add("relations", "id", id(), "partyId", s(me, "id"), "friendId", s(u, "id"), "status", "0", "isBlock", "N", "sos", "N");
    }

    // ---- visits, invitations, passes
    private void access() {
        on("POST api/ec/access/v1/visitEntitys/add.htm", r -> {
            JsonObject host = get("users", r.p("friendId"));
            if (host == null) return fail("Please select a friend");
            Long at = time(r.p("date") + " " + r.p("time"), "yyyy-M-d H:mm:ss");
            if (at == null) return fail("Please select a date and time");
            if (r.p("fullName").isEmpty() || r.p("phone").isEmpty()) return fail("Please enter your name and phone");
            add("visits", "id", id(), "visitorId", r.uid, "hostId", s(host, "id"), "fullName", r.p("fullName"),
                    "phone", r.p("phone"), "email", r.p("email"), "vehicleNumber", r.p("vehicleNumber"), "message", r.p("message"),
                    "visitTime", at, "status", "create");
            return ok();
        });
        on("GET api/ec/access/v1/visitEntitys/list.htm", r -> ok("visitEntityViews", where("visits", v -> is(v, "hostId", r.uid)
                || is(v, "visitorId", r.uid)).stream().map(v -> visit(r.me, v))
                .sorted(desc("visitTime")).collect(toList())));
        on("GET api/ec/access/v1/visitEntitys/get/{}.htm", r -> {
            JsonObject v = get("visits", r.id);
            return v == null ? fail("Visit not found") : ok("visitEntityView", visit(r.me, v));
        });
        on("POST api/ec/access/v1/visitEntitys/update/{}.htm", r -> {
            JsonObject v = get("visits", r.id);
            if (v == null) return fail("Visit not found");
            if (!is(v, "hostId", r.uid)) return fail("Only the host can answer this request");
            if (!is(v, "status", "create")) return fail("This request has already been answered");
            if (!Arrays.asList("ing", "reject").contains(r.p("status"))) return fail("Unknown status");
            set(v, "status", r.p("status"), "qrCode", "ing".equals(r.p("status")) ? qr("visit-" + s(v, "id")) : null);
            return ok();
        });
        on("POST api/ec/access/v1/inviteEntitys/add.htm", r -> {
            Long at = time(r.p("date") + " " + r.p("time"), "yyyy-M-d H:mm:ss");
            if (r.p("eventName").isEmpty()) return fail("Please enter the event name");
            if (at == null) return fail("Please select a date and time");
            return ok("inviteEntityView", add("invites", "id", id(), "partyId", r.uid, "eventName", r.p("eventName"),
                    "date", r.p("date"), "time", r.p("time"), "visitTime", at));
        });
        on("POST api/ec/access/v1/inviteEntityItems/add.htm", r -> {
            JsonObject inv = get("invites", r.p("inviteId"));
            if (inv == null || !is(inv, "partyId", r.uid)) return fail("Invitation not found");
            if (r.p("fullName").isEmpty()) return fail("Please enter the guest's name");
            JsonObject friend = get("users", r.p("friendId"));
            add("inviteItems", "id", id(), "partyId", r.uid, "inviteId", s(inv, "id"), "eventName", s(inv, "eventName"),
                    "type", "invite", "fullName", r.p("fullName"), "email", r.p("email"), "phone", r.p("phone"),
                    "vehicleNumber", r.p("vehicleNumber"), "message", r.p("message"), "friendId", r.p("friendId"),
                    "profile", s(friend, "profile"), "visitTime", inv.get("visitTime").getAsLong(),
                    "endTime", inv.get("visitTime").getAsLong() + DAY);
            return ok();
        });
        on("POST api/ec/access/v1/inviteEntityItems/addPass.htm", r -> {
            Long from = time(r.p("date"), "yyyy-M-d H:mm:ss"), to = time(r.p("time"), "yyyy-M-d H:mm:ss");
            if (r.p("companyName").isEmpty() || r.p("phone").isEmpty()) return fail("Please enter the company and contact number");
            if (from == null || to == null) return fail("Please select the start and end time");
            if (to <= from) return fail("The end time must be after the start time");
            add("inviteItems", "id", id(), "partyId", r.uid, "type", "season_pass", "fullName", r.p("companyName"),
                    "email", r.p("email"), "phone", r.p("phone"), "vehicleNumber", r.p("vehicleNumber"), "message", r.p("message"),
                    "visitTime", from, "endTime", to);
            return ok();
        });
        on("GET api/ec/access/v1/inviteEntityItems/list.htm", r -> ok("inviteEntityItemViews",
                where("inviteItems", i -> is(i, "partyId", r.uid)).stream().map(this::invite)
                        .sorted(desc("visitTime")).collect(toList())));
        on("GET api/ec/access/v1/inviteEntityItems/get/{}.htm", r -> {
            JsonObject i = get("inviteItems", r.id);
            return i == null || !is(i, "partyId", r.uid) ? fail("Invitation not found") : ok("inviteEntityItemView", invite(i));
        });
    }

    private JsonObject visit(JsonObject me, JsonObject v) {
        long at = v.get("visitTime").getAsLong();
        String status = is(v, "status", "ing") && at + DAY < now() ? "complete" : s(v, "status");
        JsonObject other = get("users", s(v, is(v, "hostId", s(me, "id")) ? "visitorId" : "hostId"));
        return set(v.deepCopy(), "status", status, "profile", s(other, "profile"),
                "statusStr", json("create", "Pending", "apply", "Pending", "reject", "Rejected", "ing", "Upcoming", "complete", "Past").get(status).getAsString(),
                "validityTime", new SimpleDateFormat("MMMM dd yyyy hh:mm a", Locale.ENGLISH).format(at + DAY));
    }

    private JsonObject invite(JsonObject i) {
        String status = i.get("endTime").getAsLong() < now() ? "complete" : "ing";
        return set(i.deepCopy(), "status", status, "qrCode", qr("invite-" + s(i, "id")), "statusStr", (is(i, "type", "season_pass") ? "Contractor(" : "Friend(")
                + ("ing".equals(status) ? "Upcoming)" : "Past)"));
    }

    // ---- access cards and their records, CCTV
    private void devices() {
        on("GET api/ec/entrance/v1/entranceCards/list.htm", r -> ok("data", where("cards", c -> is(c, "partyId", r.uid))
                .stream().map(this::card).filter(c -> r.p("status").isEmpty() || is(c, "status", r.p("status")))
                .collect(toList())));
        on("POST api/ec/entrance/v1/entranceCards/update/{}.htm", r -> {
            JsonObject c = get("cards", r.id);
            if (c == null || !is(c, "partyId", r.uid)) return fail("Card not found");
            if ("Y".equals(r.p("status"))) {
                set(c, "status", "Y", "startTime", "", "endTime", "");
                return ok();
            }
            if ("N".equals(s(card(c), "status"))) return fail("The card is already locked");
            Long from = ms(r.p("startTime")), to = ms(r.p("endTime"));
            if (from == null) return fail("Please select the start time");
            if (!r.p("endTime").isEmpty() && (to == null || to <= from)) return fail("The end time must be after the start time");
            set(c, "status", "N", "startTime", String.valueOf(from), "endTime", to == null ? "" : String.valueOf(to));
            return ok();
        });
        on("GET api/ec/entrance/v1/entranceOperateHis/list.htm", r -> ok("entranceOperateHiViews",
                where("cardRecords", h -> is(get("cards", s(h, "cardId")), "partyId", r.uid)).stream()
                        .map(h -> {
                            JsonObject c = get("cards", s(h, "cardId"));
                            return set(h.deepCopy(), "cardNo", s(c, "cardNo"), "cardName", s(c, "cardName"),
                                    "communityName", s(get("communities", s(c, "communityId")), "name"));
                        }).sorted(desc("createTime")).collect(toList())));
        // With a type: the cameras of that type the user has switched on; without: all, on or off.
        on("GET api/ec/cctv/v1/cctvEntitys/list.htm", r -> ok("data", page(where("cameras", c -> is(c, "communityId", s(r.me, "communityId")))
                .stream().map(c -> {
                    JsonObject x = find(t("cameraSettings"), y -> is(y, "cameraId", s(c, "id")) && is(y, "partyId", r.uid));
                    return set(c.deepCopy(), "status", x == null ? "Y" : s(x, "status"));
                }).filter(c -> r.p("type").isEmpty() || is(c, "type", r.p("type")) && is(c, "status", "Y"))
                .collect(toList()), r.i("pageOn", 1), r.i("pageSize", 10))));
        // The settings screen sends the camera's id (its stream source) as the cctvPartyId.
        on("POST api/ec/cctv/v1/cctvPartys/update/{}.htm", r -> {
            if (get("cameras", r.id) == null) return fail("Camera not found");
            if (!Arrays.asList("Y", "N").contains(r.p("status"))) return fail("Unknown status");
            JsonObject x = find(t("cameraSettings"), y -> is(y, "cameraId", r.id) && is(y, "partyId", r.uid));
            if (x == null) x = add("cameraSettings", "cameraId", r.id, "partyId", r.uid);
            x.addProperty("status", r.p("status"));
            return ok();
        });
    }

    /** A lock with an end time that has passed is over: the card shows as usable again. */
    private JsonObject card(JsonObject c) {
        Long end = ms(String.valueOf(s(c, "endTime")));
        boolean over = is(c, "status", "N") && end != null && end < now();
        return set(c.deepCopy(), "status", over ? "Y" : s(c, "status"),
                "communityName", s(get("communities", s(c, "communityId")), "name"));
    }

    // ---- helpers
    private void on(String key, H h) {
        routes.put(key, h);
    }

    private void open(String key, H h) {
        on(key, h);
        open.add(key);
    }

    /** The login screen drops one leading 0; registration and SMS get the same. */
    static String phone(String p) {
        return p.startsWith("0") ? p.substring(1) : p;
    }

    private JsonObject user(String phone) {
        return find(t("users"), u -> is(u, "phone", phone));
    }

    private static String name(JsonObject u) {
        return u == null ? null : s(u, "realName") != null ? s(u, "realName") : s(u, "nickName");
    }

    private JsonArray t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> where(String table, Predicate<JsonObject> f) {
        return list(t(table)).stream().filter(f).collect(toList());
    }

    private static JsonObject find(JsonArray a, Predicate<JsonObject> f) {
        return a == null ? null : list(a).stream().filter(f).findFirst().orElse(null);
    }

    private JsonObject get(String table, String id) {
        return id == null ? null : find(t(table), o -> is(o, "id", id));
    }

    private JsonObject add(String table, Object... kv) {
        JsonObject o = json(kv);
        t(table).add(o);
        return o;
    }

    private String id() {
        return String.valueOf(next++);
    }

    private static boolean is(JsonObject o, String k, Object v) {
        return v != null && v.equals(s(o, k));
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject set(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject json(Object... kv) {
        return set(new JsonObject(), kv);
    }

    private static JsonObject ok(Object... kv) {
        return set(json("statusCode", "200", "msg", "success"), kv);
    }

    private static JsonObject fail(String msg) {
        return json("statusCode", "400", "msg", msg);
    }

    private static Comparator<JsonObject> desc(String k) {
        return Comparator.comparingLong(o -> -o.get(k).getAsLong());
    }

    private static <T> List<T> page(List<T> l, int pageOn, int size) {
        int from = Math.min(l.size(), (Math.max(pageOn, 1) - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static Long time(String s, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        try {
            return f.parse(s).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /** Epoch ms as sent back by the unlock screen, or "yyyy-M-d HH:mm:ss" as sent by the lock screen. */
    private static Long ms(String s) {
        return s.matches("\\d{9,}") ? Long.valueOf(s) : time(s, "yyyy-M-d H:mm:ss");
    }

    private static double d(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in km from (lat, lng) to the object's latitude/longitude. */
    private static double km(double lat, double lng, JsonObject o) {
        if (!o.has("latitude")) return 0;
        double la = Math.toRadians(o.get("latitude").getAsDouble()), lo = Math.toRadians(o.get("longitude").getAsDouble());
        double a = Math.pow(Math.sin((la - Math.toRadians(lat)) / 2), 2)
                + Math.cos(la) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin((lo - Math.toRadians(lng)) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
