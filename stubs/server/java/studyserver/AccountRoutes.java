// Stands in for the app's backend: v1/account/* (registration, password and SMS login, password reset,
// organization login, token refresh). Public routes: they never answer 401.
package studyserver;

import static studyserver.Db.s;

import com.google.gson.JsonObject;

final class AccountRoutes {
    private AccountRoutes() {
    }

    private static String phone(JsonObject req) {
        String phone = s(req, "phone").trim();
        if (!phone.matches("1\\d{10}")) throw Ctx.fail("请输入正确的手机号");
        return phone;
    }

    /** 1 = registered (password login); 0 = not yet, a registration code is sent */
    static Object preLogin(Ctx c) {
        String phone = phone(c.json());
        if (c.db.userByPhone(phone) != null) return 1;
        c.db.sendSms(phone, "register");
        c.message = "验证码已发送";
        return 0;
    }

    static Object preSmsLogin(Ctx c) {
        String phone = phone(c.json());
        if (c.db.userByPhone(phone) == null) {
            c.message = "该手机号尚未注册";
            return false;
        }
        c.db.sendSms(phone, "login");
        c.message = "验证码已发送";
        return true;
    }

    /** logs in with a code; a new phone is registered (nickName needed) and gets its initial password once */
    static Object smsLogin(Ctx c) {
        JsonObject req = c.json();
        String phone = phone(req);
        JsonObject u = c.db.userByPhone(phone);
        String nickName = s(req, "nickName").trim();
        if (u == null && nickName.isEmpty()) throw Ctx.fail("请填写昵称");
        c.db.checkSms(phone, s(req, "smsCode").trim(), "login", "register");
        String initPassword = null;
        if (u == null) {
            initPassword = Db.randomDigits(6);
            u = c.db.register(phone, initPassword, nickName);
        }
        JsonObject tokens = c.db.issueTokens(u);
        if (initPassword != null) tokens.addProperty("initPassword", initPassword);
        c.message = "登录成功";
        return tokens;
    }

    static Object login(Ctx c) {
        JsonObject req = c.json();
        JsonObject u = c.db.userByPhone(phone(req));
        if (u == null || !c.db.checkPassword(u, s(req, "password"))) throw Ctx.fail("手机号或密码错误");
        c.message = "登录成功";
        return c.db.issueTokens(u);
    }

    static Object forgetPassword(Ctx c) {
        String phone = phone(c.json());
        if (c.db.userByPhone(phone) == null) {
            c.message = "该手机号尚未注册";
            return false;
        }
        c.db.sendSms(phone, "reset");
        c.message = "验证码已发送";
        return true;
    }

    /** sets a new password with the reset code, ends every old session and logs in */
    static Object resetPassword(Ctx c) {
        JsonObject req = c.json();
        String phone = phone(req), password = s(req, "password");
        JsonObject u = c.db.userByPhone(phone);
        if (u == null) throw Ctx.fail("该手机号尚未注册");
        if (password.length() < 6) throw Ctx.fail("密码至少6位");
        if (!password.equals(s(req, "confirmPassword"))) throw Ctx.fail("两次输入的密码不一致");
        c.db.checkSms(phone, s(req, "smsCode").trim(), "reset");
        c.db.setPassword(u, password);
        c.db.revokeSessions(s(u, "id"));
        c.message = "密码已重置";
        return c.db.issueTokens(u);
    }

    static Object tenantLogin(Ctx c) {
        JsonObject req = c.json();
        for (JsonObject t : Db.list(Db.arr(c.db.seed, "tenants"))) {
            for (JsonObject a : Db.list(Db.arr(t, "accounts"))) {
                if (s(a, "account").equals(s(req, "account").trim()) && c.db.checkPassword(a, s(req, "password"))) {
                    c.message = "登录成功";
                    return c.db.issueTokens(c.db.users.get(s(a, "userId")));
                }
            }
        }
        throw Ctx.fail("机构账号或密码错误");
    }

    /** new token pair for a valid refresh token; a failure (never 401) for an unknown or expired one */
    static Object refreshToken(Ctx c) {
        JsonObject tokens = c.db.refresh(c.q("token"));
        if (tokens == null) throw Ctx.fail("登录已过期，请重新登录");
        return tokens;
    }
}
