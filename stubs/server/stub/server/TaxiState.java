/*
 * Stand-in for the taxi server, which can't be had: its state (one driver, customers' travels,
 * plans, messages...) loaded from stubs/server/taxi-server.json, and every answer computed from
 * that state and the request. TaxiServer carries these answers over HTTP and socket.io.
 * Public fields and methods here are for tests to read the state.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaxiState {
    static final Gson GSON = new Gson();
    static final String DENIED = "نشست شما نامعتبر است، دوباره وارد شوید";
    static final String NOT_FOUND = "سفر پیدا نشد";
    static final Pattern LANGUAGE = Pattern.compile("/taxi/([^/]+)/language");
    static final List<String> ACTIVE = Arrays.asList("taxi_founded", "taxi_confirmed", "travel_started");

    /** The one driver account. Credit and subscription never come from the data file. */
    public static class Driver {
        public String _id, phone, password, token, name, avatar, model, language, support_phone;
        public String sheba_number = "", account_bank = "", account_name = "", player_id, last_seen_message;
        public String subscription_message = "", block_description = "", fee_type = "subscription";
        public int credit, min_taxi_credit, is_online, debt;
        public double rate, lat, lng;
        public boolean subscription_active, is_block;
        public long online_seconds;
    }

    /** A bank payment: "credit" (top-up) or "subscription". Only markPaid sets paid. */
    public static class Payment {
        public String id, kind, plan_id;
        public int amount;
        public boolean paid;
    }

    /** How the state reaches connected drivers (set by TaxiServer). */
    public interface Sender {
        void send(String taxiId, String event, Object... args);

        boolean connected(String taxiId);
    }

    /** Thrown for a wrong token or driver id: answered with HTTP 403 and error code 403. */
    public static class Denied extends RuntimeException {
        Denied() {
            super(DENIED);
        }
    }

    public Driver driver;
    public final List<JsonObject> travels = new ArrayList<>();
    public final List<JsonObject> transactions = new ArrayList<>();
    public final List<JsonObject> cancelReasonsSent = new ArrayList<>();
    public final List<JsonObject> ratings = new ArrayList<>();
    public final List<JsonObject> onlineTimes = new ArrayList<>();
    public final List<JsonObject> secureCalls = new ArrayList<>();
    public final List<JsonObject> bugReports = new ArrayList<>();
    public final List<String> sentEvents = new ArrayList<>();
    /** The REST paths asked for, in order. */
    public final List<String> requests = new ArrayList<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    public JsonArray plans, messages, cancelReasons, comments, languages;
    public JsonObject about, appOptions, settings;
    Sender sender;
    String baseUrl = "";
    private int seq = 1000;

    // ---------------------------------------------------------------- loading and reading

    public synchronized void load(JsonObject root) {
        travels.clear();
        transactions.clear();
        cancelReasonsSent.clear();
        ratings.clear();
        onlineTimes.clear();
        secureCalls.clear();
        bugReports.clear();
        sentEvents.clear();
        requests.clear();
        payments.clear();
        driver = GSON.fromJson(root.get("driver"), Driver.class);
        driver.credit = 0;
        driver.subscription_active = false;
        driver.subscription_message = "اشتراک فعالی ندارید";
        driver.is_online = 0;
        driver.min_taxi_credit = Math.max(1, driver.min_taxi_credit);
        for (JsonElement e : arr(root, "travels")) travels.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : arr(root, "transactions")) transactions.add(e.getAsJsonObject().deepCopy());
        plans = arr(root, "plans");
        messages = arr(root, "messages");
        cancelReasons = arr(root, "cancel_reasons");
        comments = arr(root, "comments");
        languages = arr(root, "languages");
        about = root.has("about") ? root.getAsJsonObject("about").deepCopy() : new JsonObject();
        appOptions = root.has("app_options") ? root.getAsJsonObject("app_options").deepCopy() : new JsonObject();
        settings = root.has("settings") ? root.getAsJsonObject("settings").deepCopy() : new JsonObject();
    }

    public synchronized JsonObject travel(String id) {
        for (JsonObject t : travels) if (text(t, "_id").equals(id)) return t;
        return null;
    }

    public synchronized String travelState(String id) {
        JsonObject t = travel(id);
        return t == null ? null : text(t, "state");
    }

    /** The taxi_id that holds the travel, "" when none. */
    public synchronized String travelDriver(String id) {
        JsonObject t = travel(id);
        return t == null ? null : text(t, "taxi_id");
    }

    /** The driver's travel in progress (offered, accepted or started), or null. */
    public synchronized JsonObject current() {
        for (JsonObject t : travels) if (mine(t) && ACTIVE.contains(text(t, "state"))) return t;
        return null;
    }

    // ---------------------------------------------------------------- REST

    /** Answers one REST path (normalized: one leading slash, no trailing one); null when unknown. */
    public synchronized JsonObject http(String path, JsonObject q) {
        requests.add(path);
        expireOffers();
        if (path.equals("/taxi/login")) return login(q);
        if (path.equals("/taxi/travels/customer-waiting")) {
            List<JsonObject> list = select(t -> !t.has("is_scheduled") && isFree(t));
            JsonObject r = json("result", true, "data", json("list", page(list, q), "total", list.size()), "total", list.size());
            return done(r);
        }
        if (path.startsWith("/api/scheduled/request/driver/")) {
            check(text(q, "driverId"), q);
            return scheduled(path.substring(path.lastIndexOf('/') + 1), q);
        }
        Matcher m = LANGUAGE.matcher(path);
        if (m.matches()) {
            check(m.group(1), q);
            String lang = text(q, "language").isEmpty() ? text(q, "accept-language") : text(q, "language");
            if (!lang.isEmpty()) driver.language = lang;
            return done(json("result", true, "data", true, "message", ""));
        }
        if (!path.startsWith("/taxi/")) return null;
        check(text(q, "taxi_id"), q);
        Driver d = driver;
        switch (path.substring(6)) {
            case "info":
            case "info/new":
            case "v_2/appopen":
                return whole(info());
            case "setonline": {
                String no = d.is_block ? (d.block_description.isEmpty() ? "حساب شما مسدود است" : d.block_description)
                        : !d.subscription_active ? "اشتراک فعالی ندارید؛ برای آنلاین شدن اشتراک بخرید"
                        : d.credit < d.min_taxi_credit ? "اعتبار شما کافی نیست؛ حداقل اعتبار " + d.min_taxi_credit + " تومان است"
                        : null;
                if (no != null) return done(json("result", false, "message", no));
                d.is_online = 1;
                return done(json("result", true, "message", "شما آنلاین شدید"));
            }
            case "setoffline":
                d.is_online = 0;
                return done(json("result", true, "message", "شما آفلاین شدید"));
            case "logout":
                d.is_online = 0;
                return bool(true, "");
            case "changepassword": {
                String p = text(q, "password");
                boolean ok = p.length() >= 5 && p.equals(text(q, "re_password"));
                if (ok) d.password = p;
                return bool(ok, ok ? "رمز عبور تغییر کرد" : "رمز عبور و تکرار آن باید یکی و دست‌کم ۵ حرف باشند");
            }
            case "v_2/updateaccountinfo":
                d.sheba_number = text(q, "sheba_number");
                d.account_bank = text(q, "account_bank");
                d.account_name = text(q, "account_name");
                return bool(true, "اطلاعات حساب ذخیره شد");
            case "onesignal-token":
                d.player_id = text(q, "player_id");
                return bool(true, "");
            case "recordOnlineTime":
                onlineTimes.add(json("location", text(q, "location"), "duration", text(q, "duration")));
                d.online_seconds += integer(q, "duration", 0);
                return bool(true, "");
            case "secureCall": {
                secureCalls.add(json("travel_id", text(q, "travel_id"), "phone_number", text(q, "phone_number")));
                boolean on = appOptions.has("secure_call") && appOptions.get("secure_call").getAsBoolean();
                return bool(on, on ? "" : "تماس امن فعال نیست");
            }
            case "report/bug":
                bugReports.add(q.deepCopy());
                return whole(json("result", true, "message", ""));
            case "cancellation-reasons-list":
                return done(json("result", true, "data", cancelReasons));
            case "cancellation-reasons":
                cancelReasonsSent.add(json("travel_id", text(q, "travel_id"), "reason_id", text(q, "reason_id"), "text", text(q, "text")));
                return bool(true, "");
            case "comments":
                return whole(json("result", true, "comments", comments));
            case "ratetravel": {
                JsonObject t = travel(text(q, "travel_id"));
                ratings.add(json("travel_id", text(q, "travel_id"), "rate", integer(q, "rate", 0), "rate_text", text(q, "rate_text"),
                        "rate_text_array", text(q, "rate_text_array"), "rate_text_ids", text(q, "rate_text_ids")));
                if (t != null && text(t, "state").equals("finished")) t.addProperty("state", "finish_commented");
                if (t != null) t.addProperty("driver_rate", integer(q, "rate", 0));
                return bool(true, "");
            }
            case "heat/map": {
                JsonArray places = new JsonArray();
                for (JsonObject t : travels)
                    places.add(json("source_lat", t.get("source_lat"), "source_lan", t.get("source_lan")));
                return done(json("result", true, "places", places, "data", places));
            }
            case "subscriptions/list":
                return done(json("result", true, "data", withIds(plans), "subscriptions", withIds(plans)));
            case "getandroidappoptions": {
                JsonObject data = appOptions.deepCopy();
                data.add("social_media", about.has("social_media") ? about.get("social_media") : new JsonArray());
                return done(json("result", true, "data", data));
            }
            case "about-us":
                return done(json("result", true, "data", about));
            case "last/message":
                d.last_seen_message = text(q, "last_pushed_message");
                return done(json("result", true, "data", true));
            case "v_2/push/list": {
                JsonArray page = page(listOf(withIds(messages)), q);
                return done(json("result", true, "push_list", page, "data", page, "total", messages.size()));
            }
            case "periodic/income":
                return done(json("result", true, "data", json("today", income(1), "week", income(7), "month", income(30))));
            case "travelslist": {
                List<JsonObject> list = select(t -> mine(t) && !text(t, "state").equals("reserved") && !text(t, "state").equals("taxi_founded"));
                java.util.Collections.reverse(list);
                return done(json("result", true, "data", page(list, q), "total", list.size()));
            }
            case "transactions": {
                List<JsonObject> list = new ArrayList<>(transactions);
                java.util.Collections.reverse(list);
                return done(json("result", true, "data", page(list, q), "total", list.size()));
            }
            case "havenewtravel": {
                JsonObject t = null;
                for (JsonObject x : travels) if (mine(x) && text(x, "state").equals("taxi_founded")) t = x;
                return travelAnswer(t != null ? out(t) : json("_id", "", "state", "", "taxi_id", "", "taxi_timer_time", 0));
            }
            case "gettravelinfo": {
                JsonObject t = travel(text(q, "travel_id"));
                return t == null ? done(json("result", false, "message", NOT_FOUND)) : travelAnswer(out(t));
            }
            case "gettravelfactor": {
                JsonObject t = travel(text(q, "travel_id"));
                if (t == null) return done(json("result", false, "message", NOT_FOUND));
                JsonObject f = factor(t);
                return done(json("result", true, "factor_data", f));
            }
            case "paymentrequest": {
                int amount = integer(q, "amount", 0);
                if (amount <= 0) return done(json("result", false, "payment_result", "مبلغ نامعتبر است"));
                Payment p = payment("credit", amount, null);
                return done(json("result", true, "payment_result", link(p), "transaction_id", p.id));
            }
            case "subscription/paymentrequest":
                return subscriptionPayment(text(q, "subscription_id"));
            case "paymentverification": {
                Payment p = payments.get(text(q, "transaction_id"));
                boolean paid = p != null && p.paid;
                return done(json("result", paid, "message", paid ? "پرداخت با موفقیت انجام شد" : "پرداخت انجام نشده است",
                        "wallet_data", json("money", d.credit), "subscription", subscription()));
            }
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject q) {
        Driver d = driver;
        if (!text(q, "username").equals(d.phone) || !text(q, "password").equals(d.password))
            return whole(json("result", false, "message", "شماره موبایل یا رمز عبور اشتباه است"));
        JsonObject r = json("result", true, "message", "خوش آمدید", "taxi_data", taxiData());
        if (current() != null) r.addProperty("travel_id", text(current(), "_id"));
        return whole(r);
    }

    private JsonObject scheduled(String action, JsonObject q) {
        JsonObject t = travel(text(q, "requestId"));
        switch (action) {
            case "schedule-requests-list": {
                List<JsonObject> open = select(x -> x.has("is_scheduled") && isFree(x));
                return done(json("result", true, "data", json("data", page(open, q), "final_travels_list_length", open.size())));
            }
            case "claimed-schedule-requests-list":
                return done(json("result", true, "data", page(select(x -> x.has("is_scheduled") && mine(x) && text(x, "state").equals("reserved")), q)));
            case "claim-schedule-request":
                if (t == null || !t.has("is_scheduled")) return fail(404, NOT_FOUND);
                if (!isFree(t)) return fail(403, "این سفر قبلا رزرو شده است");
                t.addProperty("taxi_id", driver._id);
                t.addProperty("state", "reserved");
                return done(json("result", true, "data", json("message", "سفر برای شما رزرو شد")));
            case "cancel-schedule-request":
                if (t == null || !t.has("is_scheduled")) return fail(404, NOT_FOUND);
                if (!mine(t) || !text(t, "state").equals("reserved")) return fail(403, "این سفر در اختیار شما نیست");
                t.addProperty("taxi_id", "");
                t.addProperty("state", "searching");
                return done(json("result", true, "data", json("message", "رزرو سفر لغو شد")));
            default:
                return null;
        }
    }

    private JsonObject subscriptionPayment(String planId) {
        JsonObject plan = null;
        for (JsonElement e : plans) if (text(e.getAsJsonObject(), "_id").equals(planId)) plan = e.getAsJsonObject();
        if (plan == null) return done(json("result", false, "payment_type", "credit", "message", "طرح پیدا نشد"));
        int cost = integer(plan, "plan_cost", 0);
        if (cost <= driver.credit) {
            driver.credit -= cost;
            addTransaction(cost, "خرید " + text(plan, "plan_name") + " از اعتبار", "debtor");
            activate(plan);
            return done(json("result", true, "payment_type", "credit", "taxi_data", taxiData(), "subscription", subscription()));
        }
        Payment p = payment("subscription", cost, planId);
        return done(json("result", true, "payment_type", "online", "payment_result", link(p), "transaction_id", p.id,
                "taxi_data", taxiData(), "subscription", subscription()));
    }

    // ---------------------------------------------------------------- bank (billing service)

    /** The only way a payment becomes paid: a test's own Java call. Applies it once. */
    public synchronized boolean markPaid(String transactionId) {
        Payment p = payments.get(transactionId);
        if (p == null || p.paid) return false;
        p.paid = true;
        if (p.kind.equals("credit")) {
            int toDebt = driver.fee_type.equals("contract") ? Math.min(driver.debt, p.amount) : 0;
            driver.debt -= toDebt;
            driver.credit += p.amount - toDebt;
            addTransaction(p.amount, "افزایش اعتبار از درگاه بانک", "creditor");
        } else {
            for (JsonElement e : plans)
                if (text(e.getAsJsonObject(), "_id").equals(p.plan_id)) {
                    addTransaction(p.amount, "خرید " + text(e.getAsJsonObject(), "plan_name") + " از درگاه بانک", "debtor");
                    activate(e.getAsJsonObject());
                }
        }
        return true;
    }

    private Payment payment(String kind, int amount, String planId) {
        Payment p = new Payment();
        p.id = "pay-" + (++seq);
        p.kind = kind;
        p.amount = amount;
        p.plan_id = planId;
        payments.put(p.id, p);
        return p;
    }

    private String link(Payment p) {
        return baseUrl + "/bank/pay/" + p.id;
    }

    private void activate(JsonObject plan) {
        driver.subscription_active = true;
        driver.subscription_message = "اشتراک شما (" + text(plan, "plan_name") + ") تا " + integer(plan, "days", 30) + " روز دیگر فعال است";
    }

    // ---------------------------------------------------------------- socket.io

    /** The ack for one event the app emits, as its callers read it. */
    public synchronized Object[] socket(String event, JsonObject q) {
        expireOffers();
        Driver d = driver;
        boolean ok = text(q, "taxi_id").equals(d._id) && text(q, "token").equals(d.token);
        JsonObject t = travel(text(q, "travel_id"));
        switch (event) {
            case "taxi_update_location":
                if (!ok) return new Object[]{false, DENIED};
                d.lat = decimal(q, "location_lat");
                d.lng = decimal(q, "location_lan");
                return new Object[]{true, ""};
            case "taxi_socket_reconnect":
            case "taxi_free_reconnect":
                return new Object[]{json("result", ok, "message", ok ? "" : DENIED)};
            case "taxi_opened_reconnect":
            case "taxi_closed_reconnect":
                if (!ok || t == null) return new Object[]{json("result", false, "message", ok ? NOT_FOUND : DENIED)};
                return new Object[]{json("result", true, "travel_data", out(t))};
            case "change-status":
            case "taxi_get_offline":
                if (ok) d.is_online = event.equals("change-status") ? Math.min(d.is_online, integer(q, "status", 0)) : 0;
                return new Object[]{ok, ok ? "" : DENIED};
            case "taxi_app_open":
                if (!ok) return nack(403, new JsonObject(), DENIED);
                return new Object[]{true, 1, current() == null ? new JsonObject() : out(current()), ""};
            default:
                if (!ok) return nack(403, new JsonObject(), DENIED);
                if (t == null) return nack(0, new JsonObject(), NOT_FOUND);
                return action(event, t, q);
        }
    }

    private Object[] action(String event, JsonObject t, JsonObject q) {
        String st = text(t, "state");
        boolean mine = mine(t);
        switch (event) {
            case "taxi_select_travel":
            case "taxi_confirm_travel":
                if (mine && st.equals("taxi_confirmed")) return ack(t, "سفر قبلا پذیرفته شده است");
                if (driver.is_online != 1) return nack(1, out(t), "برای پذیرفتن سفر ابتدا آنلاین شوید");
                if (!isFree(t) && !(mine && (st.equals("taxi_founded") || st.equals("reserved"))))
                    return nack(0, out(t), "این سفر دیگر در دسترس نیست");
                t.addProperty("taxi_id", driver._id);
                t.addProperty("state", "taxi_confirmed");
                return ack(t, "سفر پذیرفته شد");
            case "taxi_refuse_travel":
                if (!mine || !st.equals("taxi_founded")) return nack(1, out(t), "این سفر به شما پیشنهاد نشده است");
                free(t, "searching");
                return ack(t, "سفر رد شد");
            case "taxi_arrived":
                if (!mine || !st.equals("taxi_confirmed")) return nack(1, out(t), "این سفر در وضعیت رسیدن نیست");
                t.addProperty("is_arrived", true);
                return ack(t, "رسیدن شما به مسافر اعلام شد");
            case "taxi_start_travel":
                if (!mine || !st.equals("taxi_confirmed")) return nack(1, out(t), "این سفر در وضعیت شروع نیست");
                t.addProperty("state", "travel_started");
                return ack(t, "سفر شروع شد");
            case "taxi_finish_travel":
                if (!mine || !st.equals("travel_started")) return nack(1, out(t), "این سفر شروع نشده است");
                finish(t);
                t.addProperty("rate", integer(q, "rate", 0));
                return ack(t, "سفر به پایان رسید");
            case "taxi_put_off_travel":
                if (!mine || !st.equals("taxi_confirmed")) return nack(1, out(t), "این سفر در اختیار شما نیست");
                free(t, "put_off_searching");
                return ack(t, "سفر به تعویق افتاد");
            case "taxi_cancel_travel":
                if (!mine || !ACTIVE.contains(st)) return nack(1, out(t), "این سفر در اختیار شما نیست");
                t.addProperty("state", "taxi_canceled");
                return ack(t, "سفر لغو شد");
            default:
                return nack(1, out(t), "رویداد ناشناخته");
        }
    }

    private Object[] ack(JsonObject t, String message) {
        return new Object[]{true, 1, out(t), message};
    }

    private static Object[] nack(int code, JsonObject data, String message) {
        return new Object[]{false, code, data, message};
    }

    // ---------------------------------------------------------------- passenger side (control)

    /**
     * A passenger-side call: travel (create; body has the travel's fields), cancel (as the
     * customer), support-cancel, paid, options (body fields merged), started, finished. Bodies name
     * the travel by travel_id (or _id).
     */
    public synchronized JsonObject control(String action, JsonObject body) {
        expireOffers();
        if (action.equals("travel") || action.equals("create")) return createTravel(body);
        String id = text(body, "travel_id").isEmpty() ? text(body, "_id") : text(body, "travel_id");
        JsonObject t = travel(id);
        if (t == null) return json("result", false, "message", NOT_FOUND);
        String owner = text(t, "taxi_id");
        switch (action) {
            case "cancel":
            case "support-cancel": {
                boolean customer = action.equals("cancel");
                t.addProperty("state", customer ? "customer_canceled" : "support_canceled");
                if (!owner.isEmpty()) send(owner, customer ? "customer_canceled_travel" : "support_canceled_travel", id, owner);
                break;
            }
            case "paid":
                t.addProperty("is_paid", true);
                if (!owner.isEmpty()) send(owner, "travel_is_paid", json("result", out(t)));
                break;
            case "options":
                for (Map.Entry<String, JsonElement> e : body.entrySet())
                    if (!e.getKey().equals("travel_id") && !e.getKey().equals("_id")) t.add(e.getKey(), e.getValue());
                if (!owner.isEmpty()) send(owner, "travel_options_changed", json("result", out(t)));
                break;
            case "started":
                t.addProperty("state", "travel_started");
                if (!owner.isEmpty()) send(owner, "travel_started", json("result", json("travel_data", out(t))));
                break;
            case "finished":
                if (!text(t, "state").equals("finished")) finish(t);
                if (!owner.isEmpty()) send(owner, "travel_finished", id, owner);
                break;
            default:
                return json("result", false, "message", "unknown control call " + action);
        }
        return json("result", true, "data", out(t));
    }

    /** Creates a customer's travel; offers it (new-travel) when the driver is online and connected. */
    public synchronized JsonObject createTravel(JsonObject body) {
        JsonObject t = body.deepCopy();
        String id = text(t, "_id").isEmpty() ? "t" + (++seq) : text(t, "_id");
        t.addProperty("_id", id);
        if (!t.has("travel_code")) t.addProperty("travel_code", id.replaceAll("\\D", ""));
        if (!t.has("full_date")) t.addProperty("full_date", new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date()));
        for (String k : new String[]{"cost", "source_lat", "source_lan", "destination_lat", "destination_lan"})
            if (!t.has(k)) t.addProperty(k, 0);
        t.addProperty("taxi_id", "");
        t.addProperty("state", "searching");
        travels.add(t);
        boolean offer = !t.has("is_scheduled") && driver.is_online == 1 && current() == null
                && sender != null && sender.connected(driver._id);
        if (offer) {
            t.addProperty("taxi_id", driver._id);
            t.addProperty("state", "taxi_founded");
            t.addProperty("offered_at", System.currentTimeMillis());
            send(driver._id, "new-travel", out(t));
        }
        return json("result", true, "offered", offer, "data", out(t));
    }

    /** An offer not answered within its countdown (plus 5 s) goes back to the waiting list. */
    private void expireOffers() {
        long limit = System.currentTimeMillis() - (integer(settings, "offer_seconds", 30) + 5) * 1000L;
        for (JsonObject t : travels)
            if (text(t, "state").equals("taxi_founded") && t.has("offered_at") && t.get("offered_at").getAsLong() < limit)
                free(t, "searching");
    }

    private void send(String taxiId, String event, Object... args) {
        sentEvents.add(event);
        if (sender != null) sender.send(taxiId, event, args);
    }

    // ---------------------------------------------------------------- shapes

    /** A travel as the app reads it: the stored fields, id aliases, and defaults the readers need. */
    public synchronized JsonObject out(JsonObject t) {
        JsonObject r = t.deepCopy();
        r.addProperty("id", text(t, "_id"));
        r.addProperty("travel_id", text(t, "_id"));
        JsonObject defaults = json("taxi_id", "", "service_type", "taxi", "second_destination_place", "",
                "second_destination_lat", 0, "second_destination_lan", 0, "discount_amount", 0, "payment_type", "cash",
                "is_paid", false, "is_arrived", false, "is_two_way", false, "stop_time", "", "stop_time_value", 0,
                "options", new JsonArray(), "reservation_timer", 0, "taxi_reservation_warning_message", "",
                "taxi_gift_amount", 0, "taxi_gift_ratio", 0, "time_travel", "", "source_exact_address", "",
                "taxi_timer_time", integer(settings, "offer_seconds", 30),
                "scheduled_travel", json("pick_up_date", text(t, "full_date")));
        for (Map.Entry<String, JsonElement> e : defaults.entrySet()) if (!r.has(e.getKey())) r.add(e.getKey(), e.getValue());
        return r;
    }

    private JsonObject taxiData() {
        Driver d = driver;
        return json("_id", d._id, "token", d.token, "model", d.model, "driver_avatar", d.avatar, "driver_name", d.name,
                "driver_phone_number", d.phone, "credit", d.credit, "is_online", d.is_online,
                "state", current() == null ? "free" : "busy", "min_taxi_credit", d.min_taxi_credit, "rate", d.rate,
                "fee_type", d.fee_type, "subscription", subscription(), "is_block", d.is_block,
                "contract", json("debt", d.debt, "message", d.debt > 0 ? "بدهی قرارداد: " + d.debt + " تومان" : "بدهی ندارید",
                        "min_taxi_credit", d.min_taxi_credit),
                "block_description", d.block_description, "sheba_number", d.sheba_number,
                "account_bank", d.account_bank, "account_name", d.account_name, "language", d.language);
    }

    private JsonObject subscription() {
        return json("is_active", driver.subscription_active, "message", driver.subscription_message);
    }

    private JsonObject info() {
        JsonObject r = taxiData();
        r.addProperty("result", true);
        r.addProperty("message", "");
        r.add("taxi_data", taxiData());
        r.addProperty("scheduled_travels_count", select(x -> x.has("is_scheduled") && isFree(x)).size());
        r.addProperty("waiting_travels_count", select(x -> !x.has("is_scheduled") && isFree(x)).size());
        r.add("support_data", json("driver_support", driver.support_phone));
        return r;
    }

    private JsonObject factor(JsonObject t) {
        if (!t.has("income")) price(t);
        return json("cost", integer(t, "cost", 0), "discount_amount", integer(t, "discount_amount", 0), "income", integer(t, "income", 0),
                "commission_amount", integer(t, "commission_amount", 0), "subscription", subscription(),
                "messages", json("factor_message_one", "مبلغ دریافتی از مسافر", "factor_message_two", "کمیسیون سامانه"));
    }

    private void price(JsonObject t) {
        int cost = integer(t, "cost", 0), commission = cost * integer(settings, "commission_percent", 0) / 100;
        t.addProperty("commission_amount", commission);
        t.addProperty("income", cost - commission);
    }

    private void finish(JsonObject t) {
        price(t);
        t.addProperty("state", "finished");
        t.addProperty("finished_at", System.currentTimeMillis());
        int commission = integer(t, "commission_amount", 0);
        driver.credit -= commission;
        addTransaction(commission, "کمیسیون سفر " + text(t, "travel_code"), "debtor");
    }

    private JsonObject income(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, 1 - days);
        long from = c.getTimeInMillis();
        int sum = 0, count = 0;
        for (JsonObject t : travels)
            if (mine(t) && t.has("finished_at") && t.get("finished_at").getAsLong() >= from) {
                sum += integer(t, "income", 0);
                count++;
            }
        return json("income", sum, "navigation", count, "message", count + " سفر");
    }

    private void addTransaction(int amount, String description, String type) {
        transactions.add(json("_id", "x" + (++seq), "full_date", new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date()),
                "transaction_payment_cost", amount, "description_long", description, "turnover_type", type));
    }

    private JsonObject travelAnswer(JsonObject t) {
        return done(json("result", true, "message", "", "travel_data", t, "travelData", t, "data", t));
    }

    /** Every answer carries an error object, since BaseModel reads error.code even on success. */
    private static JsonObject done(JsonObject r) {
        if (!r.has("message")) r.addProperty("message", "");
        boolean ok = r.get("result").getAsBoolean();
        if (!r.has("error")) r.add("error", json("code", ok ? 0 : 400, "message", ok ? "" : text(r, "message")));
        return r;
    }

    /** For ServerObj.JsonObjectResponse: the object both at top level and under "data". */
    private static JsonObject whole(JsonObject r) {
        done(r);
        r.add("data", r.deepCopy());
        return r;
    }

    /** For ServerObj.BooleanResponse. */
    private static JsonObject bool(boolean v, String message) {
        return done(json("result", v, "data", v, "message", message));
    }

    static JsonObject fail(int code, String message) {
        return json("result", false, "message", message, "error", json("code", code, "message", message));
    }

    // ---------------------------------------------------------------- helpers

    private void check(String taxiId, JsonObject q) {
        if (!taxiId.equals(driver._id) || !text(q, "token").equals(driver.token)) throw new Denied();
    }

    private boolean mine(JsonObject t) {
        return text(t, "taxi_id").equals(driver._id);
    }

    private static boolean isFree(JsonObject t) {
        String st = text(t, "state");
        return text(t, "taxi_id").isEmpty() && (st.equals("searching") || st.equals("put_off_searching"));
    }

    private static void free(JsonObject t, String state) {
        t.addProperty("taxi_id", "");
        t.addProperty("state", state);
        t.addProperty("is_arrived", false);
    }

    private List<JsonObject> select(Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject t : travels) if (p.test(t)) r.add(t);
        return r;
    }

    /** One page (page from 1, per_page or perPage, default 10) of travels or items, as output. */
    private JsonArray page(List<JsonObject> list, JsonObject q) {
        int page = Math.max(1, integer(q, "page", 1));
        int per = integer(q, "per_page", integer(q, "perPage", 10));
        per = per <= 0 ? 10 : per;
        JsonArray r = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(list.size(), page * per); i++)
            r.add(list.get(i).has("state") ? out(list.get(i)) : list.get(i));
        return r;
    }

    private static List<JsonObject> listOf(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) r.add(e.getAsJsonObject());
        return r;
    }

    private static JsonArray withIds(JsonArray a) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            if (x.has("_id") && !x.has("id")) x.add("id", x.get("_id"));
            r.add(x);
        }
        return r;
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o.has(k) ? o.getAsJsonArray(k).deepCopy() : new JsonArray();
    }

    /** A field as text: "" when missing or null, JSON text when not a primitive. */
    static String text(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) return "";
        JsonElement e = object.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject object, String key, int def) {
        try {
            return text(object, key).isEmpty() ? def : (int) Double.parseDouble(text(object, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double decimal(JsonObject object, String key) {
        try {
            return Double.parseDouble(text(object, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Builds a JSON object from key, value pairs. */
    static JsonObject json(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            r.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? ((JsonElement) v).deepCopy()
                    : v instanceof String ? new JsonPrimitive((String) v) : GSON.toJsonTree(v));
        }
        return r;
    }
}
