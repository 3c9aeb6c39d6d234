// Part of the server stand-in for the app backend: the account actions of api/UserApi.aspx
// (sign in, verify codes, register, passwords, phone, the user's own information).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.Store.stringOf;

/**
 * Passwords arrive as the app sends them: the lowercase hex MD5 of what the user typed. Verify
 * codes are printed to stdout, since no SMS can be sent.
 */
class AccountActions {
    private static final String USER_API = "api/UserApi.aspx";

    /** XKErrorCode.LoginApiErrorEnum.LOGIN_FAIL */
    private static final int ERROR_LOGIN_FAIL = 14;

    /** `checkMobileExist` of RequestVerifyCode: 1 asks for a registered phone (password reset). */
    private static final int CHECK_MOBILE_REGISTERED = 1;

    private final Store mStore;

    AccountActions(XKServer server) {
        mStore = server.store();
        server.on(USER_API, "ValidateUser", this::validateUser);
        server.on(USER_API, "RequestVerifyCode", this::requestVerifyCode);
        server.on(USER_API, "Register", this::register);
        server.on(USER_API, "ResetPassword", this::resetPassword);
        server.on(USER_API, "ChangePassword", this::changePassword);
        server.on(USER_API, "RebindingMobile", this::rebindMobile);
        server.on(USER_API, "GetUserInformation", this::getUserInformation);
        server.on(USER_API, "GetUserType", this::getUserType);
    }

    /** loginid, password -> the user (whole reply) with a new token as `key`. */
    private JsonObject validateUser(Call call) throws XKServer.Failure {
        JsonObject user = mStore.userByPhone(call.text("loginid"));
        if (user == null || !passwordMatches(user, call.text("password"))) {
            throw XKServer.Failure.of(ERROR_LOGIN_FAIL, "账号或密码不匹配");
        }
        // One session per account: a device still holding the old token is signed out.
        user.addProperty("key", mStore.newToken());
        return XKServer.okWith(signedIn(user));
    }

    /**
     * loginid, checkMobileExist (0 register, 1 reset password: the phone must be registered,
     * 2 change phone: the new phone must be free) -> a 6-digit code for the phone.
     */
    private JsonObject requestVerifyCode(Call call) throws XKServer.Failure {
        String phone = call.text("loginid");
        checkPhoneFormat(phone);
        boolean registered = mStore.userByPhone(phone) != null;
        if (call.intParam("checkMobileExist", 0) == CHECK_MOBILE_REGISTERED) {
            if (!registered) throw XKServer.Failure.of("该手机号尚未注册");
        } else if (registered) {
            throw XKServer.Failure.of("该手机号已被注册");
        }
        String code = mStore.issueVerifyCode(phone);
        System.out.println("[XKServer] verify code for " + phone + ": " + code);
        JsonObject reply = XKServer.ok();
        reply.addProperty("message", "验证码已发送");
        return reply;
    }

    /** userData (RegisterEntity: name, mobile, password, verify, invite) -> the new user, signed in. */
    private JsonObject register(Call call) throws XKServer.Failure {
        JsonObject entity = call.jsonParam("userData");
        if (entity == null) throw XKServer.Failure.of("注册信息不能为空");
        String name = stringOf(entity, "name").trim();
        String phone = stringOf(entity, "mobile").trim();
        String password = stringOf(entity, "password").trim();
        String invite = stringOf(entity, "invite").trim();
        if (name.isEmpty()) throw XKServer.Failure.of("姓名不能为空");
        checkPhoneFormat(phone);
        if (password.isEmpty()) throw XKServer.Failure.of("密码不能为空");
        if (mStore.userByPhone(phone) != null) throw XKServer.Failure.of("该手机号已被注册");
        JsonObject inviter = invite.isEmpty() ? null : mStore.find("users", "invitecode", invite);
        if (!invite.isEmpty() && inviter == null) throw XKServer.Failure.of("邀请码无效");
        if (!mStore.useVerifyCode(phone, stringOf(entity, "verify"))) throw XKServer.Failure.of("验证码错误");

        JsonObject user = new JsonObject();
        user.addProperty("id", mStore.nextId());
        user.addProperty("loginid", phone);
        user.addProperty("password", password.toLowerCase());
        user.addProperty("name", name);
        user.addProperty("usertype", 0);
        // not verified yet: may apply for personal verification (User.userNeedV)
        user.addProperty("need_v", 1);
        // no organisation verification applied for
        user.addProperty("orgstatus", -1);
        user.addProperty("sex", 1);
        user.addProperty("berry", 0);
        user.addProperty("balance", 0.0);
        user.addProperty("invitecode", newInviteCode());
        if (inviter != null) user.addProperty("inviter", stringOf(inviter, "id"));
        user.addProperty("recdate", XKServer.now());
        user.addProperty("key", mStore.newToken());
        mStore.list("users").add(user);
        return XKServer.okWith(signedIn(user));
    }

    /** mobile, serialcode, newpassword -> the password of that phone's account is replaced. */
    private JsonObject resetPassword(Call call) throws XKServer.Failure {
        String phone = call.text("mobile");
        JsonObject user = mStore.userByPhone(phone);
        if (user == null) throw XKServer.Failure.of("该手机号尚未注册");
        String password = call.text("newpassword");
        if (password.isEmpty()) throw XKServer.Failure.of("新密码不能为空");
        if (!mStore.useVerifyCode(phone, call.text("serialcode"))) throw XKServer.Failure.of("验证码错误");
        user.addProperty("password", password.toLowerCase());
        return XKServer.ok();
    }

    /** Signed in; oldpassword, newpassword. */
    private JsonObject changePassword(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        if (!passwordMatches(user, call.text("oldpassword"))) throw XKServer.Failure.of("原密码错误");
        String password = call.text("newpassword");
        if (password.isEmpty()) throw XKServer.Failure.of("新密码不能为空");
        user.addProperty("password", password.toLowerCase());
        return XKServer.ok();
    }

    /** Signed in; oldmobile, password, mobile (the new phone), serialcode (sent to the new phone). */
    private JsonObject rebindMobile(Call call) throws XKServer.Failure {
        JsonObject user = call.requireUser();
        if (!call.text("oldmobile").equals(stringOf(user, "loginid"))) throw XKServer.Failure.of("原手机号不正确");
        if (!passwordMatches(user, call.text("password"))) throw XKServer.Failure.of("密码错误");
        String phone = call.text("mobile");
        checkPhoneFormat(phone);
        if (mStore.userByPhone(phone) != null) throw XKServer.Failure.of("该手机号已被注册");
        if (!mStore.useVerifyCode(phone, call.text("serialcode"))) throw XKServer.Failure.of("验证码错误");
        user.addProperty("loginid", phone);
        return XKServer.ok();
    }

    /**
     * Signed in; userUid (optional, the caller by default) -> `rows`: that user's profile and
     * counters, as one `User`. The phone is not in it (MyInfoPresenterImpl keeps its own), nor,
     * for another user, the wallet.
     */
    private JsonObject getUserInformation(Call call) throws XKServer.Failure {
        JsonObject caller = call.requireUser();
        String uid = call.text("userUid");
        JsonObject user = uid.isEmpty() ? caller : mStore.userById(uid);
        if (user == null) throw XKServer.Failure.of("用户不存在");
        JsonObject view = mStore.userView(user);
        if (user != caller) {
            // another user's wallet and invite code are not shown
            view.remove("berry");
            view.remove("balance");
            view.remove("invitecode");
        }
        JsonArray rows = new JsonArray();
        rows.add(view);
        return XKServer.ok("rows", rows);
    }

    /** Signed in; userUid -> `type`: that user's usertype, which says which business card shows them. */
    private JsonObject getUserType(Call call) throws XKServer.Failure {
        call.requireUser();
        JsonObject user = mStore.userById(call.text("userUid"));
        if (user == null) throw XKServer.Failure.of("用户不存在");
        return XKServer.ok("type", Store.intOf(user, "usertype"));
    }

    /** The user as the sign-in replies give it: the view plus token, phone and Alipay account. */
    private JsonObject signedIn(JsonObject user) {
        JsonObject view = mStore.userView(user);
        view.addProperty("key", stringOf(user, "key"));
        view.addProperty("loginid", stringOf(user, "loginid"));
        view.addProperty("alipayaccount", stringOf(user, "alipayaccount"));
        view.addProperty("alipayname", stringOf(user, "alipayname"));
        return view;
    }

    private static boolean passwordMatches(JsonObject user, String md5) {
        return !md5.isEmpty() && md5.equalsIgnoreCase(stringOf(user, "password"));
    }

    private static void checkPhoneFormat(String phone) throws XKServer.Failure {
        if (!phone.matches("1\\d{10}")) throw XKServer.Failure.of("手机号码格式不正确");
    }

    private String newInviteCode() {
        String code;
        do {
            code = mStore.randomDigits(6);
        } while (mStore.find("users", "invitecode", code) != null);
        return code;
    }
}
