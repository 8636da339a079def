// Stand-in for the app's backend (see StubServer): accounts, verification codes and third-party sign-in.
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static stubserver.StubServer.Fail;
import static stubserver.StubServer.Req;
import static stubserver.StubServer.des3Decode;
import static stubserver.StubServer.num;
import static stubserver.StubServer.o;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

/**
 * user/*: password and third-party login, SMS verification codes (printed on stdout, as an SMS
 * gateway would send them) and what a checked code unlocks: binding a phone (type 0), recovering a
 * password by user name (1), resetting it when logged in (2), verifying the old phone (3).
 * Also person/unBundOauthLogin, which undoes a third-party binding.
 */
class UserApi {
    /** Third-party platforms by the app's type: 1 QQ, 2 WeChat, 3 Weibo (field prefixes in the seed). */
    static final String[] PLATFORMS = {null, "qq", "wechat", "weibo"};

    private final StubServer s;
    private final Map<String, String[]> codes = new HashMap<>();
    private final Random random = new Random();

    UserApi(StubServer s) {
        this.s = s;
    }

    JsonObject handle(String path, Req r) {
        switch (path) {
            case "user/userLogin":
                return userLogin(r);
            case "user/sendVerifyCode":
                return sendVerifyCode(r);
            case "user/checkVerifyCode":
                return checkVerifyCode(r);
            case "user/oauthLogin":
                return oauthLogin(r);
            case "person/unBundOauthLogin":
                return unbind(r);
            default:
                return null;
        }
    }

    /** The student whose user name (or phone) is the text, or null. */
    private JsonObject byAccount(String account) {
        JsonObject st = s.find("students", "username", account);
        return st != null || account == null ? st : s.find("students", "mobile", account);
    }

    /** The account of the Des3-encoded user name and password; "1" for an unknown account or a wrong password. */
    private JsonObject checkPassword(Req r) {
        String name = des3Decode(r.need("username"));
        String pwd = des3Decode(r.need("password"));
        JsonObject st = byAccount(name);
        if (st == null) {
            throw new Fail("1", "用户名不存在");
        }
        if (!str(st, "password").equals(pwd)) {
            throw new Fail("1", "密码错误");
        }
        return st;
    }

    private JsonObject userLogin(Req r) {
        return ok("登录成功", login(checkPassword(r), r));
    }

    /** Starts a session for the student: a new token, and the student and sysUser parts LoginParseBean reads. */
    private JsonObject login(JsonObject st, Req r) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.addProperty("token", token);
        return o("token", token,
                "student", o("id", num(st, "id"), "name", str(st, "name"), "little_img", r.url(str(st, "little_img")),
                        "mobile", str(st, "mobile"), "organization", str(st, "organization")),
                "sysUser", o("id", num(st, "user_id"), "username", str(st, "username"), "if_bind_mobile", num(st, "if_bind_mobile"),
                        "qq", str(st, "qq"), "qq_openid", str(st, "qq_openid"),
                        "wechat", str(st, "wechat"), "wechat_openid", str(st, "wechat_openid"),
                        "weibo", str(st, "weibo"), "weibo_openid", str(st, "weibo_openid")));
    }

    private static String platform(Req r) {
        int type = r.i("type", 0);
        if (type < 1 || type > 3) {
            throw new Fail("1", "不支持的第三方平台");
        }
        return PLATFORMS[type];
    }

    /**
     * With only the third-party account: logs in the student bound to it, or answers "2" (not bound
     * yet). With a Des3 user name and password as well: checks them and binds the account first.
     */
    private JsonObject oauthLogin(Req r) {
        String pf = platform(r);
        String openId = r.need("openId");
        JsonObject bound = s.find("students", pf + "_openid", openId);
        if (r.s("username") == null) {
            if (bound == null) {
                throw new Fail("2", "该第三方账号尚未绑定，请先绑定已有账号");
            }
            return ok("登录成功", login(bound, r));
        }
        JsonObject st = checkPassword(r);
        if (bound != null && bound != st) {
            throw new Fail("1", "该第三方账号已绑定其他用户");
        }
        st.addProperty(pf + "_openid", openId);
        st.addProperty(pf, r.s("account") != null ? r.s("account") : openId);
        return ok("绑定成功", login(st, r));
    }

    /** person/unBundOauthLogin: with the account's password, removes the binding of that platform. */
    private JsonObject unbind(Req r) {
        String pf = platform(r);
        JsonObject st = checkPassword(r);
        if (!r.need("openId").equals(str(st, pf + "_openid"))) {
            throw new Fail("1", "该账号未绑定此第三方账号");
        }
        st.addProperty(pf + "_openid", "");
        st.addProperty(pf, "");
        return ok("解绑成功", null);
    }

    /** The student a code of this type is for, after the checks both code calls share. */
    private JsonObject codeOwner(Req r, int type, String mobile) {
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new Fail("1", "请输入合法手机号码");
        }
        if (type == 1) {
            JsonObject st = byAccount(des3Decode(r.need("userName")));
            if (st == null) {
                throw new Fail("1", "用户名不存在");
            }
            if (!mobile.equals(str(st, "mobile"))) {
                throw new Fail("1", "手机号与该账号绑定的手机号不一致");
            }
            return st;
        }
        JsonObject st = s.find("students", "user_id", r.s("userId"));
        if (st == null) {
            throw new Fail("5", "登录已失效，请重新登录");
        }
        if (type == 0) {
            JsonObject other = s.find("students", "mobile", mobile);
            if (other != null && other != st) {
                throw new Fail("1", "该手机号已被其他账号绑定");
            }
        } else if (type == 2 || type == 3) {
            if (!mobile.equals(str(st, "mobile"))) {
                throw new Fail("1", "手机号与当前绑定的手机号不一致");
            }
        } else {
            throw new Fail("1", "验证码类型错误");
        }
        return st;
    }

    private JsonObject sendVerifyCode(Req r) {
        int type = r.i("type", -1);
        String mobile = r.need("mobile");
        JsonObject st = codeOwner(r, type, mobile);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + mobile, new String[]{code, "" + (System.currentTimeMillis() + StubServer.codeValidMillis), str(st, "id")});
        System.out.println("[SMS] to " + mobile + ": 您的验证码是 " + code + "，" + (StubServer.codeValidMillis + 59999) / 60000 + "分钟内有效。");
        return ok("验证码已发送", null);
    }

    private JsonObject checkVerifyCode(Req r) {
        int type = r.i("type", -1);
        String mobile = r.need("mobile");
        String code = r.need("code");
        JsonObject st = codeOwner(r, type, mobile);
        String[] sent = codes.get(type + ":" + mobile);
        if (sent == null || !sent[2].equals(str(st, "id"))) {
            throw new Fail("1", "请先获取验证码");
        }
        if (System.currentTimeMillis() > Long.parseLong(sent[1])) {
            codes.remove(type + ":" + mobile);
            throw new Fail("3", "验证码已过期，请重新获取");
        }
        if (!sent[0].equals(code)) {
            throw new Fail("1", "验证码错误");
        }
        String msg;
        if (type == 0) {
            st.addProperty("mobile", mobile);
            st.addProperty("if_bind_mobile", 1);
            msg = "手机号绑定成功";
        } else if (type == 3) {
            msg = "原手机号验证成功";
        } else {
            String pwd = des3Decode(r.need("newPassword"));
            if (pwd == null || pwd.isEmpty()) {
                throw new Fail("1", "新密码不能为空");
            }
            st.addProperty("password", pwd);
            msg = "密码修改成功";
        }
        codes.remove(type + ":" + mobile);
        return ok(msg, null);
    }
}
