/*
 * Part of the replacement server: the family's free-time ledger ("bank": deposits, withdrawals,
 * daily interest, history), dreams (savings goals with daily investment), rewards and
 * punishments, cards (weighted draws, use, recycle into debris, compound), pocket money, loans
 * (daily repayment, early repayment and stop with the "409" confirmation) and credits.
 */
package com.telnovex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnovex.stubserver.StubServer.Fail;
import com.telnovex.stubserver.StubServer.Req;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Bank {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Bank() {
    }

    static void register(StubServer s) {
        s.route("v1/app/feedom_time_deposit", r -> {
            JsonObject f = fam(r);
            double v = positive(r, "freedom_time");
            post(r.server.store, f, v, r.p("name", "Deposit"), "deposit", null);
            return null;
        });
        s.route("v1/app/feedom_time_withdraw", r -> {
            JsonObject f = fam(r);
            double v = positive(r, "freedom_time");
            JsonObject ratio = Families.obj(f, "ratio");
            // As GllBankActivity deducts it: type 1 divides by the free-time part of the ratio, type 2 by
            // the pocket-money part (both kept in hundredths; unset or 0 is 1:1), rounded to one decimal.
            int type = r.i("ratio_type", 0);
            float part = type == 1 || type == 2 ? (float) J.d(ratio, type == 1 ? "ratio_free_time" : "ratio_money") / 100 : 0;
            double spent = part > 0 ? Double.parseDouble(String.format(Locale.US, "%.1f", (float) v / part)) : v;
            spend(r.server.store, f, spent, r.p("name", "Withdraw"), "withdraw");
            if (type == 1) {
                double money = v * J.d(ratio, "ratio_money") / Math.max(1, J.d(ratio, "ratio_free_time"));
                f.addProperty("pocket_money_total", J.d(f, "pocket_money_total") + money);
            }
            return null;
        });
        s.route("v2/app/interest_rate_set", r -> {
            JsonObject f = fam(r);
            double rate = r.d("rate", -1);
            if (rate < 0 || rate > 100) {
                throw new Fail("400", "rate must be between 0 and 100");
            }
            f.addProperty("habit_interest_rate", rate);
            return null;
        });
        s.route("v1/app/min_freedom_time_set", r -> {
            fam(r).addProperty("min_freedom_time", r.i("min_time", 0));
            return null;
        });
        s.route("v5/app/store_set", r -> {
            Families.obj(fam(r), "store").addProperty(r.need("value_type"), r.i("value", 0));
            return null;
        });
        s.route("v5/app/ratio_set", r -> {
            JsonObject f = fam(r);
            if (r.i("ratio_free_time", 0) <= 0 || r.i("ratio_money", -1) < 0) {
                throw new Fail("400", "ratio must be positive");
            }
            f.add("ratio", J.o("ratio_free_time", r.i("ratio_free_time", 1), "ratio_money", r.i("ratio_money", 0)));
            return null;
        });
        s.route("v5/app/ratio_set_info", r -> {
            JsonObject ratio = Families.obj(fam(r), "ratio");
            // The app sends the two parts in hundredths (RatioSetDialog) and reads them back as fractions.
            return J.o("ratio_free_time", ratio.has("ratio_free_time") ? J.d(ratio, "ratio_free_time") / 100 : 1,
                    "ratio_pocket_money", J.d(ratio, "ratio_money") / 100);
        });
        s.route("v2/app/freedom_time_history_data", Bank::history);
        s.route("v2/app/freedom_time_history_data_down_dill", Bank::historyDay);
        // dreams
        s.route("v2/app/dream_add", Bank::dreamAdd);
        s.route("v5/app/dream_add", Bank::dreamAdd);
        s.route("v5/app/dream_list", r -> {
            JsonObject f = fam(r);
            JsonArray out = new JsonArray();
            for (JsonObject d : Crud.mine(r, "dreams")) {
                invest(r.server.store, f, d);
                if (J.i(d, "done") == 0) {
                    out.add(dream(d));
                }
            }
            return out;
        });
        s.route("v2/app/dream_update", r -> {
            JsonObject d = Crud.find(r, "dreams", r.need("dream_id"));
            d.addProperty("name", r.p("name", J.s(d, "name")));
            d.addProperty("value", r.d("value", J.d(d, "value")));
            return null;
        });
        s.route("v5/app/dream_set_invest", r -> {
            JsonObject d = Crud.find(r, "dreams", r.need("dream_id"));
            invest(r.server.store, famOf(r, d), d);
            d.addProperty("invest_value", r.d("invest_value", 0));
            return null;
        });
        s.route("v5/app/dream_accelerate", r -> {
            JsonObject d = Crud.find(r, "dreams", r.need("dream_id"));
            double v = positive(r, "gll");
            spend(r.server.store, famOf(r, d), v, "Dream: " + J.s(d, "name"), "dream");
            d.addProperty("accelerated", J.d(d, "accelerated") + v);
            return null;
        });
        s.route("v2/app/dream_come_true", r -> {
            JsonObject d = Crud.find(r, "dreams", r.need("dream_id"));
            JsonObject f = famOf(r, d);
            invest(r.server.store, f, d);
            double saved = J.d(d, "invested") + J.d(d, "accelerated");
            if (saved < J.d(d, "value")) {
                double rest = J.d(d, "value") - saved;
                spend(r.server.store, f, rest, "Dream: " + J.s(d, "name"), "dream");
                d.addProperty("accelerated", J.d(d, "accelerated") + rest);
            }
            d.addProperty("done", 1);
            d.addProperty("done_time", J.now());
            return null;
        });
        s.route("v5/app/dream_give_up", r -> dreamRemove(r, true));
        s.route("v2/app/dream_delete", r -> dreamRemove(r, false));
        // rewards and punishments
        s.route("v5/app/add_award_punish", r -> {
            fam(r);
            r.need("name");
            if (r.i("value", 0) <= 0) {
                throw new Fail("400", "value must be positive");
            }
            return Crud.create("award_punish", "award_punish_id").handle(r);
        });
        s.route("v5/app/edit_award_punish", Crud.update("award_punish", "award_punish_id"));
        s.route("v5/app/award_punish_del", Crud.delete("award_punish", "award_punish_id"));
        s.route("v5/app/get_award_punish", r -> {
            fam(r);
            JsonArray out = new JsonArray();
            String flag = r.p("flag");
            for (JsonObject a : Crud.mine(r, "award_punish")) {
                // flag is the list asked for: 0 awards, 1 punishments.
                if (flag == null || flag.isEmpty() || flag.equals(J.s(a, "type", "0"))) {
                    String id = J.s(a, "award_punish_id");
                    out.add(J.o("award_punish_id", id, "type", J.i(a, "type"), "name", J.s(a, "name"), "content", J.s(a, "content", ""),
                            "value", J.i(a, "value"), "total_num", r.server.store.all("ledger", b -> id.equals(J.s(b, "biz_id"))).size()));
                }
            }
            return out;
        });
        s.route("v5/app/add_award_punish_bill", r -> {
            JsonObject a = Crud.find(r, "award_punish", r.need("award_punish_id"));
            JsonObject f = famOf(r, a);
            double v = J.d(a, "value");
            String name = J.s(a, "name");
            if (J.i(a, "type") != 0) {
                post(r.server.store, f, -v, "Punish: " + name, "punish", J.s(a, "award_punish_id"));
            } else {
                post(r.server.store, f, v, "Award: " + name, "award", J.s(a, "award_punish_id"));
            }
            return null;
        });
        s.route("v5/app/get_award_punish_bill", r -> {
            String id = r.need("award_punish_id");
            Crud.find(r, "award_punish", id);
            JsonArray out = new JsonArray();
            for (JsonObject b : Crud.sorted(r.server.store.all("ledger", b -> id.equals(J.s(b, "biz_id"))))) {
                out.add(J.o("time", J.s(b, "create_time"), "value", J.d(b, "amount")));
            }
            return out;
        });
        Cards.register(s);
        // pocket money and loans
        s.route("v5/app/create_pocket_money", r -> {
            fam(r);
            if (r.i("money_for_day", 0) <= 0 || r.i("day", 0) < 0) {
                throw new Fail("400", "money_for_day must be positive and day not negative");
            }
            JsonObject p = Crud.insert(r, "pocket_money", "pocket_money_id");
            p.addProperty("contract_url", r.saveFile("audio_data"));
            p.addProperty("start_time", J.today());
            if (r.i("day", 0) > 0) { // day 0: no end date (end_time stays null)
                p.addProperty("end_time", LocalDate.now().plusDays(r.i("day", 0) - 1L).toString());
            }
            return J.o("pocket_money_id", J.s(p, "pocket_money_id"));
        });
        s.route("v5/app/get_pocket_money", r -> {
            fam(r);
            JsonObject p = active(Crud.mine(r, "pocket_money"));
            if (p == null) {
                return null;
            }
            LocalDate start = LocalDate.parse(J.s(p, "start_time"));
            LocalDate end = LocalDate.parse(J.s(p, "stop_time", J.s(p, "end_time", J.today())).substring(0, 10));
            long days = Math.max(0, ChronoUnit.DAYS.between(start, min(LocalDate.now(), end)) + 1);
            return J.o("pocket_money_id", J.s(p, "pocket_money_id"), "party_a_name", J.s(p, "party_a_name", ""),
                    "party_b_name", J.s(p, "party_b_name", ""), "create_time", J.s(p, "create_time"), "money_for_day", J.i(p, "money_for_day"),
                    "have_get_money", (int) (days * J.i(p, "money_for_day")), "rules", J.s(p, "rules", ""), "start_time", J.s(p, "start_time").replace('-', '/'),
                    "end_time", J.s(p, "end_time") == null ? null : J.s(p, "end_time").replace('-', '/'), "contract_url", J.s(p, "contract_url", ""));
        });
        s.route("v5/app/stop_pocket_money", r -> {
            JsonObject p = Crud.find(r, "pocket_money", r.need("pocket_money_id"));
            p.addProperty("stopped", 1);
            p.addProperty("stop_time", J.today());
            return null;
        });
        s.route("v5/app/create_loan", Bank::createLoan);
        s.route("v5/app/my_loan", r -> {
            JsonObject f = fam(r);
            JsonObject l = loan(r, f);
            if (l == null) {
                return null;
            }
            return J.o("loan_id", J.s(l, "loan_id"), "party_name", J.s(l, "party_b_name", ""), "total_loan", J.d(l, "total_loan"),
                    "back_for_day", J.d(l, "back_for_day"), "rate_of_interest", J.d(l, "rate_of_interest"),
                    "have_back_loan", J.d(l, "have_back_loan"), "have_interest", J.d(l, "have_interest"),
                    "total_interest", J.d(l, "total_interest"), "overdue_num", J.i(l, "overdue_num"), "start_time", J.s(l, "start_time"),
                    "end_time", J.s(l, "end_time"), "contract_url", J.s(l, "contract_url", ""));
        });
        s.route("v5/app/pre_back_loan", r -> {
            JsonObject f = fam(r);
            JsonObject l = need(loan(r, f));
            double rest = J.d(l, "total_loan") - J.d(l, "have_back_loan");
            double v = Math.min(r.d("gll_to_back", 0), rest);
            double balance = J.d(f, "freedom_time");
            if (v > balance) {
                throw new Fail("409", "Only " + J.round(balance) + " free time is left. Pay back all of it?");
            }
            double pay = Math.min(rest, v == 0 ? balance : v);
            repay(r.server.store, f, l, pay, 0);
            return null;
        });
        s.route("v5/app/stop_loan", r -> {
            JsonObject f = fam(r);
            JsonObject l = need(loan(r, f));
            double owed = J.d(l, "total_loan") - J.d(l, "have_back_loan") + J.d(l, "total_interest") - J.d(l, "have_interest");
            double balance = J.d(f, "freedom_time");
            double v = r.d("gll_to_return", 0);
            if (v != 0 && balance < owed) {
                throw new Fail("409", "Stopping needs " + J.round(owed) + " but only " + J.round(balance) + " is left. Stop anyway?");
            }
            double pay = Math.min(owed, balance);
            double interest = Math.min(pay, J.d(l, "total_interest") - J.d(l, "have_interest"));
            repay(r.server.store, f, l, pay - interest, interest);
            l.addProperty("stopped", 1);
            l.addProperty("stop_time", J.now());
            return null;
        });
        s.route("v5/app/whale_list", Bank::credits);
    }

    static JsonObject fam(Req r) {
        JsonObject f = r.family();
        accrue(r.server.store, f);
        return f;
    }

    static JsonObject famOf(Req r, JsonObject rec) {
        JsonObject f = r.server.store.get("families", J.s(rec, "time_palace_id"));
        if (f == null) {
            throw new Fail("404", "time palace not found");
        }
        accrue(r.server.store, f);
        return f;
    }

    private static double positive(Req r, String k) {
        double v = r.d(k, 0);
        if (v <= 0) {
            throw new Fail("400", k + " must be positive");
        }
        return v;
    }

    private static LocalDate min(LocalDate a, LocalDate b) {
        return a.isBefore(b) ? a : b;
    }

    private static <T> T need(T o) {
        if (o == null) {
            throw new Fail("404", "no loan");
        }
        return o;
    }

    /** Books an amount into (or, when negative, out of) the family's balance. */
    static void post(Store store, JsonObject f, double amount, String name, String type, String bizId) {
        double balance = J.d(f, "freedom_time") + amount;
        f.addProperty("freedom_time", Math.round(balance * 100) / 100.0);
        String id = store.newId("bill");
        store.put("ledger", id, J.o("bill_id", id, "time_palace_id", J.s(f, "time_palace_id"), "amount", amount, "name", name,
                "type", type, "biz_id", bizId, "balance", J.d(f, "freedom_time"), "create_time", J.now()));
    }

    /** Spends from the balance, refusing when it is too small. */
    static void spend(Store store, JsonObject f, double amount, String name, String type) {
        if (J.d(f, "freedom_time") + 1e-9 < amount) {
            throw new Fail("400", "not enough free time (" + J.round(J.d(f, "freedom_time")) + ")");
        }
        post(store, f, -amount, name, type, null);
    }

    /** Daily interest on a positive balance, then dream investments and loan repayments, up to today. */
    static void accrue(Store store, JsonObject f) {
        LocalDate today = LocalDate.now();
        String last = J.s(f, "interest_date");
        f.addProperty("interest_date", today.toString());
        if (last != null) {
            for (LocalDate d = LocalDate.parse(last).plusDays(1); !d.isAfter(today); d = d.plusDays(1)) {
                double rate = J.d(f, "habit_interest_rate");
                double interest = Math.floor(J.d(f, "freedom_time") * rate) / 100.0;
                if (interest > 0) {
                    post(store, f, interest, "Interest " + d, "interest", null);
                }
            }
        }
        for (JsonObject d : store.all("dreams", o -> J.s(f, "time_palace_id").equals(J.s(o, "time_palace_id")))) {
            invest(store, f, d);
        }
        for (JsonObject l : store.all("loans", o -> J.s(f, "time_palace_id").equals(J.s(o, "time_palace_id")) && J.i(o, "stopped") == 0)) {
            LocalDate lastPay = LocalDate.parse(J.s(l, "paid_date"));
            for (LocalDate d = lastPay.plusDays(1); !d.isAfter(today) && J.i(l, "stopped") == 0; d = d.plusDays(1)) {
                double rest = J.d(l, "total_loan") - J.d(l, "have_back_loan");
                double due = Math.min(rest, J.d(l, "back_for_day"));
                double interest = Math.min(J.d(l, "total_interest") - J.d(l, "have_interest"), J.d(l, "total_interest") / Math.max(1, J.i(l, "loan_day")));
                if (due + interest <= 0) {
                    l.addProperty("stopped", 1);
                } else if (J.d(f, "freedom_time") >= due + interest) {
                    repay(store, f, l, due, interest);
                } else {
                    l.addProperty("overdue_num", J.i(l, "overdue_num") + 1);
                }
                l.addProperty("paid_date", d.toString());
            }
        }
    }

    private static void repay(Store store, JsonObject f, JsonObject l, double principal, double interest) {
        if (principal + interest <= 0) {
            return;
        }
        post(store, f, -(principal + interest), "Loan repayment", "loan", J.s(l, "loan_id"));
        l.addProperty("have_back_loan", J.d(l, "have_back_loan") + principal);
        l.addProperty("have_interest", J.d(l, "have_interest") + interest);
        if (J.d(l, "have_back_loan") >= J.d(l, "total_loan") - 1e-9 && J.d(l, "have_interest") >= J.d(l, "total_interest") - 1e-9) {
            l.addProperty("stopped", 1);
        }
    }

    private static JsonObject active(List<JsonObject> l) {
        for (int i = l.size() - 1; i >= 0; i--) {
            if (J.i(l.get(i), "stopped") == 0) {
                return l.get(i);
            }
        }
        return null;
    }

    private static JsonObject loan(Req r, JsonObject f) {
        return active(Crud.mine(r, "loans"));
    }

    private static Object createLoan(Req r) throws Exception {
        JsonObject f = fam(r);
        if (loan(r, f) != null) {
            throw new Fail("400", "a loan is already running");
        }
        double total = r.d("total_loan", 0);
        int days = r.i("loan_day", 0);
        if (total <= 0 || days <= 0) {
            throw new Fail("400", "total_loan and loan_day must be positive");
        }
        JsonObject l = Crud.insert(r, "loans", "loan_id");
        l.addProperty("contract_url", r.saveFile("audio_data"));
        l.addProperty("start_time", J.today());
        l.addProperty("paid_date", J.today());
        l.addProperty("end_time", LocalDate.now().plusDays(days).toString());
        l.addProperty("total_interest", Math.round(total * r.d("rate_of_interest", 0) * days) / 100.0);
        if (r.p("back_for_day") == null) {
            l.addProperty("back_for_day", Math.ceil(total / days * 100) / 100);
        }
        post(r.server.store, f, total, "Loan", "loan", J.s(l, "loan_id"));
        return J.o("loan_id", J.s(l, "loan_id"));
    }

    private static Object credits(Req r) {
        JsonObject f = fam(r);
        List<JsonElement> credits = new ArrayList<>();
        int today = 0;
        for (JsonObject h : Crud.mine(r, "habits")) {
            for (JsonObject p : Habits.punches(r.server.store, J.s(h, "habit_id"))) {
                if ("success".equals(J.s(p, "result"))) {
                    credits.add(J.o("axe", 1, "name", J.s(h, "name"), "time", J.s(p, "date")));
                    today += J.today().equals(J.s(p, "date")) ? 1 : 0;
                }
            }
        }
        credits.sort((a, b) -> J.s(b.getAsJsonObject(), "time").compareTo(J.s(a.getAsJsonObject(), "time")));
        int need = r.server.seed.getAsJsonObject("bank").get("loan_condition").getAsInt();
        JsonObject l = loan(r, f);
        return J.o("credits", J.page(credits, r.i("page", 1), r.i("page_size", 20), null), "total_credit", credits.size(),
                "today_credit", today, "loan_condition", need, "is_can_loan", credits.size() >= need && l == null,
                "loan_id", l == null ? null : J.s(l, "loan_id"));
    }

    /** History rows grouped by date_type (day, week from Monday, month, year), newest first. */
    private static Object history(Req r) {
        JsonObject f = fam(r);
        String dateType = r.p("date_type", "day");
        Map<String, double[]> rows = new LinkedHashMap<>();
        for (JsonObject b : rows(r, f, r.p("income_type", "total"))) {
            String key = period(J.s(b, "create_time").substring(0, 10), dateType);
            double[] v = rows.computeIfAbsent(key, k -> new double[3]);
            double a = J.d(b, "amount");
            v[a >= 0 ? 0 : 1] += Math.abs(a);
            v[2] = J.d(b, "balance");
        }
        List<JsonElement> lists = new ArrayList<>();
        rows.forEach((k, v) -> lists.add(0, J.o("date", k, "income", v[0], "spend", v[1], "surplus", v[2])));
        JsonObject pg = new JsonObject();
        JsonArray page = J.page(lists, r.i("page", 1), r.i("page_size", 20), pg);
        return J.o("pagination", pg, "lists", page);
    }

    /** A history row's date as the app reads it: d2024-05-06, w2024-19 (ISO week), m2024-05 or y2024. */
    private static String period(String day, String dateType) {
        LocalDate d = LocalDate.parse(day);
        switch (dateType) {
            case "week": return "w" + d.get(java.time.temporal.IsoFields.WEEK_BASED_YEAR) + "-"
                    + d.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR);
            case "month": return "m" + day.substring(0, 7);
            case "year": return "y" + day.substring(0, 4);
            default: return "d" + day;
        }
    }

    /** Which history tab a ledger entry belongs to: task (tasks, schedules, habits), sys, parent or custom. */
    private static String source(String type) {
        switch (type == null ? "" : type) {
            case "task": case "schedule": case "habit": return "task";
            case "interest": case "chest": case "card": case "debris": return "sys";
            case "deposit": case "withdraw": case "award": case "punish": return "parent";
            default: return "custom";
        }
    }

    private static List<JsonObject> rows(Req r, JsonObject f, String incomeType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : Crud.sorted(r.server.store.all("ledger", o -> J.s(f, "time_palace_id").equals(J.s(o, "time_palace_id"))))) {
            if ("total".equals(incomeType) || incomeType.equals(source(J.s(b, "type")))) {
                out.add(b);
            }
        }
        return out;
    }

    /** The entries of one history row: date is the row's date, its first letter the period (d, w, m, y). */
    private static Object historyDay(Req r) {
        JsonObject f = fam(r);
        String date = r.need("date");
        String dateType = date.startsWith("w") ? "week" : date.startsWith("m") ? "month" : date.startsWith("y") ? "year" : "day";
        List<JsonElement> lists = new ArrayList<>();
        for (JsonObject b : rows(r, f, r.p("income_type", "total"))) {
            String day = J.s(b, "create_time").substring(0, 10);
            if (period(day, dateType).equals(date)) {
                double a = J.d(b, "amount");
                lists.add(J.o("date", J.s(b, "create_time"), "name", J.s(b, "name"), "income", a > 0 ? a : 0, "spend", a < 0 ? -a : 0,
                        "surplus", J.d(b, "balance")));
            }
        }
        JsonObject pg = new JsonObject();
        return J.o("lists", J.page(lists, 1, Math.max(1, lists.size()), pg), "pagination", pg);
    }

    private static Object dreamAdd(Req r) throws Exception {
        fam(r);
        r.need("name");
        if (r.d("value", 0) <= 0) {
            throw new Fail("400", "value must be positive");
        }
        JsonObject d = Crud.insert(r, "dreams", "dream_id");
        d.addProperty("invest_date", J.today());
        return J.o("dream_id", J.s(d, "dream_id"));
    }

    /** Moves the daily investment of each day since the last one from the balance into the dream. */
    static void invest(Store store, JsonObject f, JsonObject d) {
        if (J.i(d, "done") == 1) {
            return;
        }
        LocalDate today = LocalDate.now();
        LocalDate last = LocalDate.parse(J.s(d, "invest_date", today.toString()));
        for (LocalDate day = last.plusDays(1); !day.isAfter(today); day = day.plusDays(1)) {
            double v = Math.min(J.d(d, "invest_value"), J.d(d, "value") - J.d(d, "invested") - J.d(d, "accelerated"));
            if (v > 0 && J.d(f, "freedom_time") >= v) {
                post(store, f, -v, "Dream: " + J.s(d, "name"), "dream", J.s(d, "dream_id"));
                d.addProperty("invested", J.d(d, "invested") + v);
                d.addProperty("invest_day", J.i(d, "invest_day") + 1);
            }
        }
        d.addProperty("invest_date", today.toString());
    }

    private static JsonObject dream(JsonObject d) {
        double inv = J.d(d, "invested");
        double acc = J.d(d, "accelerated");
        return J.o("dream_id", J.s(d, "dream_id"), "name", J.s(d, "name"), "create_time", J.s(d, "create_time"),
                "dream_value", J.d(d, "value"), "total_dream_value", J.d(d, "value"), "invest_value", J.d(d, "invest_value"),
                "invest_day", J.i(d, "invest_day"), "total_invest_value", inv + acc, "total_accelerate_value", acc);
    }

    private static Object dreamRemove(Req r, boolean refund) {
        JsonObject d = Crud.find(r, "dreams", r.need("dream_id"));
        JsonObject f = famOf(r, d);
        double saved = J.d(d, "invested") + J.d(d, "accelerated");
        if (saved > 0 && J.i(d, "done") == 0) {
            post(r.server.store, f, saved, "Dream given up: " + J.s(d, "name"), "dream", J.s(d, "dream_id"));
        }
        r.server.store.remove("dreams", J.s(d, "dream_id"));
        return null;
    }

    /** Cards: system cards from the seed plus the family's own, weighted draws, owned cards and debris. */
    static final class Cards {
        private Cards() {
        }

        static void register(StubServer s) {
            s.route("v5/app/create_card", r -> {
                fam(r);
                r.need("name");
                JsonObject c = Crud.insert(r, "cards", "card_id");
                c.addProperty("is_award", 1);
                return J.o("card_id", J.s(c, "card_id"));
            });
            s.route("v5/app/edit_card", Crud.update("cards", "card_id"));
            s.route("v5/app/delete_card", Crud.delete("cards", "card_id"));
            s.route("v5/app/set_card_status", r -> {
                String id = r.need("card_id");
                JsonObject c = r.server.store.get("cards", id);
                if (c != null) {
                    Crud.find(r, "cards", id).addProperty("is_award", r.i("is_award", 1));
                    return null;
                }
                // The app sends no time_palace_id here: a system card is switched in each of the
                // user's families (or only the one named, when one is).
                String fid = r.familyId();
                for (JsonObject f : fid == null || fid.isEmpty() ? Families.familiesOf(r.server.store, J.s(r.user(), "user_id")) : List.of(fam(r))) {
                    definition(r, f, id);
                    Families.obj(f, "sys_cards").addProperty(id, r.i("is_award", 1));
                }
                return null;
            });
            s.route("v5/app/get_set_card", r -> {
                JsonObject f = fam(r);
                return J.page(pool(r, f, false), r.i("page", 1), r.i("page_size", 50), null);
            });
            s.route("v5/app/get_card", r -> {
                fam(r);
                List<JsonElement> out = new ArrayList<>();
                for (JsonObject c : Crud.mine(r, "owned_cards")) {
                    if (J.i(c, "used") == 0) {
                        out.add(J.o("card_id", J.s(c, "card_id"), "card_name", J.s(c, "card_name"), "level", J.i(c, "level"),
                                "is_new", J.i(c, "is_new"), "is_sys_card", J.i(c, "is_sys_card"), "type", J.i(c, "type"),
                                "value", J.i(c, "value"), "content", J.s(c, "content", ""), "validate_time", J.s(c, "validate_time", "")));
                    }
                }
                return J.page(out, r.i("page", 1), r.i("page_size", 50), null);
            });
            s.route("v5/app/grab_card", Cards::grab);
            s.route("v5/app/set_card_new", r -> {
                Crud.find(r, "owned_cards", r.need("card_id")).addProperty("is_new", 1);
                return null;
            });
            s.route("v5/app/use_card", r -> {
                JsonObject c = Crud.find(r, "owned_cards", r.need("card_id"));
                if (J.i(c, "used") == 1) {
                    throw new Fail("400", "card already used");
                }
                c.addProperty("used", 1);
                // Card types (CreateCardActivity): 0 minutes, 1 yuan, 2 free time (GLL), 3 count; only free time is booked here.
                if (J.i(c, "type") == 2 && J.i(c, "value") > 0) {
                    post(r.server.store, famOf(r, c), J.i(c, "value"), "Card: " + J.s(c, "card_name"), "card", J.s(c, "card_id"));
                }
                return null;
            });
            s.route("v5/app/card_recycle", r -> {
                JsonObject c = Crud.find(r, "owned_cards", r.need("card_id"));
                JsonObject f = famOf(r, c);
                c.addProperty("used", 1);
                JsonObject debris = Families.obj(Families.obj(f, "debris"), J.s(c, "def_id"));
                debris.addProperty("have_num", J.i(debris, "have_num") + 1);
                debris.addProperty("name", J.s(c, "card_name"));
                debris.addProperty("level", J.i(c, "level"));
                return null;
            });
            s.route("v5/app/get_debris", r -> {
                JsonObject f = fam(r);
                List<JsonElement> out = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : Families.obj(f, "debris").entrySet()) {
                    JsonObject d = e.getValue().getAsJsonObject();
                    if (J.i(d, "have_num") > 0) {
                        out.add(J.o("card_id", e.getKey(), "name", J.s(d, "name"), "level", J.i(d, "level"), "have_num", J.i(d, "have_num")));
                    }
                }
                return J.page(out, r.i("page", 1), r.i("page_size", 50), null);
            });
            s.route("v5/app/buy_debris", r -> {
                JsonObject f = fam(r);
                JsonObject def = definition(r, f, r.need("card_id"));
                int money = r.i("money", 0);
                if (money <= 0) {
                    throw new Fail("400", "money must be positive");
                }
                spend(r.server.store, f, money, "Debris: " + J.s(def, "card_name"), "debris");
                JsonObject debris = Families.obj(Families.obj(f, "debris"), r.p("card_id"));
                debris.addProperty("have_num", J.i(debris, "have_num") + Math.max(1, r.i("which", 1)));
                debris.addProperty("name", J.s(def, "card_name"));
                debris.addProperty("level", J.i(def, "level"));
                return null;
            });
            s.route("v5/app/compound_card", r -> {
                JsonObject f = fam(r);
                String id = r.need("card_id");
                JsonObject debris = Families.obj(Families.obj(f, "debris"), id);
                int need = J.i(debris, "level"); // as many pieces as the card's level, as the pieces list shows
                if (J.i(debris, "have_num") < need) {
                    throw new Fail("400", "need " + need + " pieces");
                }
                debris.addProperty("have_num", J.i(debris, "have_num") - need);
                give(r, f, definition(r, f, id));
                return null;
            });
        }

        private static JsonObject definition(Req r, JsonObject f, String id) {
            for (JsonElement e : pool(r, f, false)) {
                if (id.equals(J.s(e.getAsJsonObject(), "card_id"))) {
                    return e.getAsJsonObject();
                }
            }
            throw new Fail("404", "card " + id + " not found");
        }

        /** The cards of the family's draw pool (onlyAwarded: those switched on). */
        private static List<JsonElement> pool(Req r, JsonObject f, boolean onlyAwarded) {
            List<JsonElement> out = new ArrayList<>();
            JsonObject sys = Families.obj(f, "sys_cards");
            for (JsonElement e : r.server.seedArray("system_cards")) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("is_sys_card", 1);
                c.addProperty("is_award", sys.has(J.s(c, "card_id")) ? sys.get(J.s(c, "card_id")).getAsInt() : 1);
                out.add(c);
            }
            for (JsonObject c : r.server.store.all("cards", o -> J.s(f, "time_palace_id").equals(J.s(o, "time_palace_id")))) {
                out.add(J.o("card_id", J.s(c, "card_id"), "card_name", J.s(c, "name"), "content", J.s(c, "content", ""), "level", 1,
                        "is_sys_card", 0, "type", J.i(c, "award_type"), "value", J.i(c, "award_value"), "period", J.i(c, "period"),
                        "is_award", J.i(c, "is_award"), "probability", r.server.seed.getAsJsonObject("bank").get("custom_card_probability")));
            }
            if (onlyAwarded) {
                out.removeIf(e -> J.i(e.getAsJsonObject(), "is_award") != 1);
            }
            return out;
        }

        private static JsonObject give(Req r, JsonObject f, JsonObject def) {
            String id = r.server.store.newId("card");
            int period = J.i(def, "period");
            JsonObject c = J.o("card_id", id, "def_id", J.s(def, "card_id"), "time_palace_id", J.s(f, "time_palace_id"),
                    "card_name", J.s(def, "card_name"), "level", J.i(def, "level"), "type", J.i(def, "type"), "value", J.i(def, "value"),
                    "content", J.s(def, "content", ""), "is_sys_card", J.i(def, "is_sys_card"), "is_new", 0, "used", 0,
                    "validate_time", period > 0 ? LocalDateTime.now().plusDays(period).format(J.TIME) : "", "create_time", J.now(),
                    "_owner", J.s(r.user(), "user_id"));
            r.server.store.put("owned_cards", id, c);
            return c;
        }

        /**
         * A draw weighted by probability, once a day per pool: pool 0 (Habits tab) only when every
         * habit of the day is punched, pool 1 (Home, the draw QR) freely.
         */
        private static Object grab(Req r) {
            JsonObject f = fam(r);
            List<JsonElement> pool = pool(r, f, true);
            if (pool.isEmpty()) {
                throw new Fail("409", "no_card");
            }
            int type = r.i("type", 0);
            JsonObject draws = Families.obj(f, "chests");
            String key = J.today() + ":draw" + type;
            if (draws.has(key)) {
                throw new Fail("400", "today's card is already drawn");
            }
            if (type == 0 && !Habits.allPunched(r, f)) {
                throw new Fail("400", "punch every habit of today first");
            }
            draws.addProperty(key, 1);
            double total = 0;
            for (JsonElement e : pool) {
                total += Math.max(0, J.d(e.getAsJsonObject(), "probability"));
            }
            double x = RANDOM.nextDouble() * total;
            JsonObject pick = pool.get(pool.size() - 1).getAsJsonObject();
            for (JsonElement e : pool) {
                x -= Math.max(0, J.d(e.getAsJsonObject(), "probability"));
                if (x < 0) {
                    pick = e.getAsJsonObject();
                    break;
                }
            }
            JsonObject c = give(r, f, pick);
            return J.o("card_id", J.s(c, "card_id"), "type", J.i(c, "type"), "star", J.i(c, "level"), "name", J.s(c, "card_name"),
                    "value", J.i(c, "value"), "content", J.s(c, "content"));
        }
    }
}
