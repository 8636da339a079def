/*
 * Drives the account screens under Robolectric with helpers from ServerTestBase: type, click,
 * await, awaitStarted, awaitToast, smsCodeFor and home. The flows covered are the splash hand-off
 * to login, password login, input checks made on the screen before any request, password recovery
 * by SMS code, and binding a QQ account followed by a phone number. Each test checks the toast a
 * screen shows and the activity it starts. The tests rely on fixed accounts (zhangsan/123456,
 * lisi/abc12345, wangwu/wangwu2017) and on the data returned for them, such as student id 101 for
 * zhangsan.
 */
package com.dalteria.zhongqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dalteria.zhongqing.activity.ChangePhoneNumActivity;
import com.dalteria.zhongqing.activity.GetBackPasswordActivity;
import com.dalteria.zhongqing.activity.IndexActivity;
import com.dalteria.zhongqing.activity.LoginActivity;
import com.dalteria.zhongqing.activity.SplashActivity;
import com.dalteria.zhongqing.activity.ThirdBindActivity;
import com.dalteria.zhongqing.util.UserCountCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The start with the backend stand-in reachable, and the account jobs from the login screen against it. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTestBase {
    /**
     * The server's message for a wrong password, as the login screen shows it in a toast.
     */
    private static final String WRONG_PASSWORD = "密码错误";

    private Activity login(String account, String password) {
        // Each call creates a fresh LoginActivity, so a test that logs in twice gets two separate
        // screens and shadows.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phoneNum, account);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        return login;
    }

    @Test
    public void theStartWithTheServerReachableCountsDownToLogin() throws Exception {
        // The permission is granted before the splash is created, so the splash starts with
        // storage write permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The hand-off comes after the splash counts down, so the test waits for the started
        // intent instead of reading it at once.
        assertEquals(LoginActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
    }

    @Test
    public void loginWithPasswordCachesTheAccountAndOpensHome() throws Exception {
        Activity login = login("zhangsan", "123456");
        assertEquals(IndexActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        // The student id and real name from the login reply are expected in the account cache,
        // read back through UserCountCacheUtil.
        assertEquals("101", UserCountCacheUtil.getCachedStudentId(login));
        assertEquals("张三", UserCountCacheUtil.getCachedUserRealName(login));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Activity login = login("zhangsan", "654321");
        // The reply arrives asynchronously, so the test waits for any toast before comparing its
        // text.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(WRONG_PASSWORD, ShadowToast.getTextOfLatestToast());
        // Staying means the login screen started nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyAccountIsRefusedBeforeSending() throws Exception {
        Activity login = login("", "123456");
        // The toast is read right after the click with no wait, which shows the empty account is
        // refused on the screen before any request is made.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aPasswordGotBackBySmsReplacesTheOldOne() throws Exception {
        final Activity getBack = Robolectric.buildActivity(GetBackPasswordActivity.class).setup().get();
        type(getBack, R.id.et_username, "lisi");
        type(getBack, R.id.et_phoneNum, "1380000000");
        click(getBack, R.id.tv_send_verify_code);
        // The number has only ten digits, so it fails the local check and no code is sent.
        assertEquals("请输入合法手机号码", ShadowToast.getTextOfLatestToast());

        type(getBack, R.id.et_phoneNum, "13800000002");
        click(getBack, R.id.tv_send_verify_code);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return smsCodeFor("13800000002") != null;
            }
        });
        String code = smsCodeFor("13800000002");
        // Picks whichever of 000000 and 111111 differs from the real code, so the entered code is
        // certain to be wrong.
        type(getBack, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        type(getBack, R.id.et_set_new_pwd, "newpass1");
        type(getBack, R.id.et_confirm_new_pwd, "newpass1");
        click(getBack, R.id.tv_confirm);
        awaitToast("验证码错误");

        type(getBack, R.id.et_verification_code, code);
        type(getBack, R.id.et_confirm_new_pwd, "newpass2");
        click(getBack, R.id.tv_confirm);
        // With the code now right, the differing new passwords are caught on the screen itself, so
        // no wait is needed.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(getBack, R.id.et_confirm_new_pwd, "newpass1");
        click(getBack, R.id.tv_confirm);
        // The screen finishing shows that the new password was accepted.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return getBack.isFinishing();
            }
        });

        // The old password must now fail with the wrong-password toast and start nothing, and the
        // new one must open the home screen.
        assertNull(awaitNothing(login("lisi", "abc12345")));
        assertEquals(IndexActivity.class.getName(), awaitStarted(login("lisi", "newpass1")).getComponent().getClassName());
    }

    @Test
    public void anUnboundQqAccountIsBoundAndThenAPhoneByCode() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // For an account not yet bound, the QQ button leads to ThirdBindActivity rather than to
        // home.
        click(login, R.id.rl_qq_login);
        Intent bind = awaitStarted(login);
        assertEquals(ThirdBindActivity.class.getName(), bind.getComponent().getClassName());

        // Built from the started intent, so the bind screen receives the extras that login passed
        // to it.
        Activity thirdBind = Robolectric.buildActivity(ThirdBindActivity.class, bind).setup().get();
        type(thirdBind, R.id.et_username, "wangwu");
        type(thirdBind, R.id.et_pwd, "wangwu2017");
        click(thirdBind, R.id.tv_confirm);
        Intent phone = awaitStarted(thirdBind);
        assertEquals(ChangePhoneNumActivity.class.getName(), phone.getComponent().getClassName());

        final Activity changePhone = Robolectric.buildActivity(ChangePhoneNumActivity.class, phone).setup().get();
        type(changePhone, R.id.et_phoneNum, "13800000003");
        click(changePhone, R.id.tv_send_verify_code);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return smsCodeFor("13800000003") != null;
            }
        });
        // Typing back the code recorded for the number completes the phone step, which ends on the
        // home screen.
        type(changePhone, R.id.et_verification_code, smsCodeFor("13800000003"));
        click(changePhone, R.id.tv_confirm);
        assertEquals(IndexActivity.class.getName(), awaitStarted(changePhone).getComponent().getClassName());
    }

    /** Waits for the login answer's toast and returns what the screen started, if anything. */
    private Intent awaitNothing(Activity login) throws Exception {
        // Waiting for the toast first ensures the reply has been handled before checking whether
        // anything was started.
        awaitToast(WRONG_PASSWORD);
        return shadowOf(login).getNextStartedActivity();
    }
}
