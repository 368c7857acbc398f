/*
 * Robolectric tests drive the login, registration, WeChat binding, password reset and logout
 * screens by typing into their fields and clicking their controls, while their requests go to the
 * StubServer that TestServer.get returns. A screen that another screen starts is built here from
 * the Intent the first one recorded, so a chain of screens is followed one activity at a time.
 * Replies to requests are waited for with TestServer.await (for a toast, a finishing screen or a
 * stored session) rather than asserted straight after a click. setUp clears the static click guard
 * before each test, and the test that changes the seed account's password puts it back before it
 * ends.
 */
package com.ixtetia.comfuture.ui.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.Screens;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.stubserver.StubServer;
import com.ixtetia.comfuture.ui.enter.activity.AccountPasswordLoginActivity;
import com.ixtetia.comfuture.ui.enter.activity.BindPhoneActivity;
import com.ixtetia.comfuture.ui.enter.activity.CompleteUserInformationActivity;
import com.ixtetia.comfuture.ui.enter.activity.ProtocolActivity;
import com.ixtetia.comfuture.ui.enter.activity.ResetActivity;
import com.ixtetia.comfuture.ui.enter.activity.SelectAreaCodeActivity;
import com.ixtetia.comfuture.ui.enter.activity.SetPasswordActivity;
import com.ixtetia.comfuture.ui.enter.activity.VerifyCodeLoginActivity;
import com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean;
import com.ixtetia.comfuture.ui.enter.mvp.contract.IContract;
import com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.ixtetia.comfuture.utils.tool.NoFastClickUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Login and account entry from the screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The seed account's phone number. Its password is changed only inside
     * resetPasswordThenPasswordLoginWithTheNewPassword, which restores it.
     */
    private static final String STUDENT = "13800000000";
    /**
     * Set in setUp from TestServer.get; requestCode reads the codes it issued from here.
     */
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        context = RuntimeEnvironment.getApplication();
        // Needed before every test: a click time left by an earlier test would make the first
        // click of this one look like a double click.
        resetClickGuard();
    }

    /** The double-click guard keeps its last click time across tests, while Robolectric's clock restarts. */
    private static void resetClickGuard() throws Exception {
        // Reflection reaches the private static field; the null receiver on setLong works only
        // because the field is static.
        java.lang.reflect.Field last = NoFastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // -1 replaces a time stored by an earlier test, which may be later than anything the
        // restarted clock now reports.
        last.setLong(null, -1);
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass retargets the given Intent itself at the screen class, so an Intent captured
        // from another screen can be replayed here; setup runs create, start and resume before the
        // activity is returned.
        return Robolectric.buildActivity(screen, intent.setClass(context, screen)).setup().get();
    }

    /** The login screen as LoginUtil.goActivityLogin starts it. */
    private VerifyCodeLoginActivity loginScreen() {
        return start(VerifyCodeLoginActivity.class, new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs what the click posted to the main looper, such as toasts and finish calls; work
        // that waits on a server reply still needs TestServer.await afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Does not idle the looper; any text watchers run inside setText itself.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void awaitToast(String text) {
        // Only the latest toast is compared, so an equal text left from an earlier step would
        // satisfy it at once; callers reset ShadowToast first where that could happen.
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for a code on a screen with a phone field and returns the code the server sent. */
    private String requestCode(Activity screen, String mobile) {
        // Cleared so the wait below can only be met by the toast this request produces.
        ShadowToast.reset();
        type(screen, R.id.et_phone, mobile);
        click(screen, R.id.tv_get_code);
        awaitToast("获取成功");
        // The code is read from the server's record for this number, and the caller types it in.
        return server.lastCode(mobile);
    }

    @Test
    public void smsLoginShowsTheServersMessageForAWrongCodeThenLogsIn() {
        VerifyCodeLoginActivity screen = loginScreen();
        String code = requestCode(screen, STUDENT);
        // Ticks the agreement; with it unticked the login button only shakes the agreement row, as
        // smsLoginChecksShowTheirMessages shows.
        click(screen, R.id.iv_agree);
        // Picks a code sure to differ from the real one: if the server sent 000000 the test types
        // 111111, otherwise 000000.
        type(screen, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.tv_login_or_register);
        awaitToast("验证码错误");
        // A rejected code must leave no session behind.
        assertFalse(LoginUtil.isLogin(context));

        type(screen, R.id.et_verification_code, code);
        click(screen, R.id.tv_login_or_register);
        // The screen finishing marks the handled login reply; only after that are the stored
        // session, nickname and result code checked.
        TestServer.await(screen::isFinishing);
        assertTrue(LoginUtil.isLogin(context));
        assertEquals("学员小明", LoginUtil.getNickName(context));
        assertEquals(1, shadowOf(screen).getResultCode());
    }

    @Test
    public void smsLoginChecksShowTheirMessages() {
        VerifyCodeLoginActivity screen = loginScreen();
        click(screen, R.id.tv_get_code);
        // Checked without waiting: the looper idle inside click is enough for this toast to be
        // there.
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_phone, "123");
        click(screen, R.id.tv_get_code);
        awaitToast("请输入正确的手机号");
        type(screen, R.id.et_verification_code, "123456");
        screen.findViewById(R.id.tv_login_or_register).performClick(); // agreement not ticked: its row shakes
        assertNotNull(screen.findViewById(R.id.ll_service).getAnimation());
        shadowOf(Looper.getMainLooper()).idle(); // lets Butterknife's click guard (shared by all screens) re-enable
        click(screen, R.id.iv_agree);
        click(screen, R.id.iv_weChat_login); // WeChat sign-in: the stand-in answers that it is not available
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
    }

    @Test
    public void areaCodeAndAgreementPagesOpenFromTheLoginScreen() {
        VerifyCodeLoginActivity screen = loginScreen();
        // The area-code tap starts the picker for a result; the test builds the picker from that
        // recorded Intent.
        click(screen, R.id.tv_area_code);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        SelectAreaCodeActivity picker = start(SelectAreaCodeActivity.class, pick.intent);
        RecyclerView list = picker.findViewById(R.id.rv_area_code_list);
        list.getChildAt(1).performClick(); // 中国香港 +852
        // The picker sets result code 2; the test hands that result back to the login screen by
        // hand, since the two activities were built separately.
        assertEquals(2, shadowOf(picker).getResultCode());
        shadowOf(screen).receiveResult(pick.intent, 2, shadowOf(picker).getResultIntent());
        assertEquals("+852", ((TextView) screen.findViewById(R.id.tv_area_code)).getText().toString());

        click(screen, R.id.tv_service_protocol);
        // The agreement link starts a plain activity, replayed here to check the page title it
        // shows.
        ProtocolActivity page = start(ProtocolActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("服务协议", ((TextView) page.findViewById(R.id.tv_top_title)).getText().toString());
    }

    @Test
    public void newUserSetsPasswordAndNicknameAndIsLoggedIn() {
        VerifyCodeLoginActivity screen = loginScreen();
        // A number used as a new user, so a correct code leads on to registration instead of a
        // session.
        type(screen, R.id.et_verification_code, requestCode(screen, "13700000001"));
        click(screen, R.id.iv_agree);
        click(screen, R.id.tv_login_or_register);
        TestServer.await(screen::isFinishing);
        // The login screen finishes and starts the password step; that Intent is replayed next.
        Intent next = shadowOf(screen).getNextStartedActivity();

        SetPasswordActivity password = start(SetPasswordActivity.class, next);
        type(password, R.id.et_password, "pass1234");
        // Both password fields get the same text, so the finish tap moves on to the nickname
        // screen.
        type(password, R.id.et_reset_password, "pass1234");
        click(password, R.id.tv_finish);
        CompleteUserInformationActivity info = start(CompleteUserInformationActivity.class, shadowOf(password).getNextStartedActivity());
        type(info, R.id.et_nickname, "新同学");
        click(info, R.id.tv_finish);
        // The nickname screen finishing is the point where the new session and nickname are
        // stored.
        TestServer.await(info::isFinishing);
        assertTrue(LoginUtil.isLogin(context));
        assertEquals("新同学", LoginUtil.getNickName(context));
    }

    @Test
    public void weChatUserBindsAnExistingPhoneAndIsLoggedIn() {
        // as the login screen opens it when weChatIsBindPhone answers is_new for the authorised WeChat account
        CompleteUserInfoBean bean = new CompleteUserInfoBean();
        bean.setIs_bind("1");
        bean.setOpenid("wx-openid-login-test");
        bean.setBind_type("weixinmob");
        // The bean goes in under the extra key the binding screen reads for the WeChat account it
        // binds.
        BindPhoneActivity screen = start(BindPhoneActivity.class, new Intent().putExtra("intent_complete_user_info_bean", bean));
        // The seed number already has an account, so this binds the WeChat account to an existing
        // phone.
        type(screen, R.id.et_verification_code, requestCode(screen, STUDENT));
        click(screen, R.id.tv_finish);
        TestServer.await(screen::isFinishing);
        assertTrue(LoginUtil.isLogin(context));
    }

    /**
     * Changes the seed account's password through the reset screen, using a code freshly sent to
     * it; the toast is checked after the screen finishes.
     */
    private void resetPassword(String newPassword) {
        ResetActivity screen = start(ResetActivity.class, new Intent());
        type(screen, R.id.et_verification_code, requestCode(screen, STUDENT));
        type(screen, R.id.et_password, newPassword);
        type(screen, R.id.et_reset_password, newPassword);
        click(screen, R.id.tv_finish);
        TestServer.await(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordThenPasswordLoginWithTheNewPassword() throws Exception {
        // reached from the login screen's password login, whose "forgot password" opens the reset screen
        AccountPasswordLoginActivity login = start(AccountPasswordLoginActivity.class, new Intent());
        click(login, R.id.tv_forget_password);
        // Only checks that the link targets ResetActivity; resetPassword builds its own reset
        // screen.
        assertEquals(ResetActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        resetPassword("new12345");
        // The finally block restores the seed password even when an assertion in between fails.
        try {
            type(login, R.id.et_account, STUDENT);
            // The old password must now be refused with the server's message.
            type(login, R.id.et_password, "abc12345");
            click(login, R.id.tv_login);
            awaitToast("帐号或密码错误");
            type(login, R.id.et_password, "new12345");
            click(login, R.id.tv_login);
            TestServer.await(login::isFinishing);
            assertTrue(LoginUtil.isLogin(context));
            assertEquals(1, shadowOf(login).getResultCode());
        } finally {
            // The clicks above stored a new guard time; it is cleared again so resetPassword's
            // clicks go through.
            resetClickGuard();
            resetPassword("abc12345"); // other tests log in with the seed password
        }
    }

    @Test
    public void logOutClearsTheSession() {
        // Stores a session for the test account without going through the screens.
        TestServer.login(context);
        LoginUtil.exitApp(Robolectric.buildActivity(Activity.class).setup().get());
        assertFalse(LoginUtil.isLogin(context));
    }

    @Test
    public void oneTapLoginFallsBackToTheSmsScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginUtil.prefetchMobileNumber(host); // pre-fetching the number: the stand-in reports one-tap login unavailable
        LoginUtil.goActivityLogin(host);
        // goActivityLogin starts the SMS login screen for a result once the one-tap check has not
        // succeeded.
        Intent next = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(VerifyCodeLoginActivity.class.getName(), next.getComponent().getClassName());
        // Building the screen from that Intent checks that it starts without error.
        start(VerifyCodeLoginActivity.class, next);
    }

    @Test
    public void failedRequestsAreShownOnTheLoginScreens() {
        VerifyCodeLoginActivity sms = loginScreen();
        AccountPasswordLoginActivity password = start(AccountPasswordLoginActivity.class, new Intent());
        // All three screens are built before TestServer.offline, so only the requests made
        // afterwards fail.
        ResetActivity reset = start(ResetActivity.class, new Intent());
        // Filled by the view that Screens.view makes and read back by Screens.callback.
        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        TestServer.offline();
        try {
            // Each step clears the toasts and then waits for any toast at all, not for a given
            // text.
            ShadowToast.reset();
            type(sms, R.id.et_phone, STUDENT);
            click(sms, R.id.tv_get_code); // login code
            TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);

            ShadowToast.reset();
            type(password, R.id.et_account, STUDENT);
            type(password, R.id.et_password, "abc12345");
            click(password, R.id.tv_login);
            TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);

            ShadowToast.reset();
            type(reset, R.id.et_phone, STUDENT);
            click(reset, R.id.tv_get_code); // reset code
            TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
            ShadowToast.reset();
            type(reset, R.id.et_verification_code, "123456");
            type(reset, R.id.et_password, "new12345");
            type(reset, R.id.et_reset_password, "new12345");
            click(reset, R.id.tv_finish);
            TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);
            // A failed reset request must leave the reset screen open.
            assertFalse(reset.isFinishing());

            // one-tap login: LoginUtil's presenter asks the server for the session with the carrier's token
            new PresenterImpl(Screens.view(IContract.IView.class, calls)).quickLogin("access", "token", "activity");
            // The presenter must report the failed request to its view through getError.
            Screens.callback(calls, "getError");
        } finally {
            // Brings back the working server for later tests, even when a step above failed.
            TestServer.get();
        }
    }
}
