/*
 * Robolectric tests for the settings, account security and account cancellation screens, run
 * against the stub server. Presenters are called directly with proxy views. Each proxy records the
 * arguments of a callback under its method name, and callback() waits for that entry and removes
 * it. signUp registers a new user, so password and account changes do not touch the shared seed
 * users. The screen flows capture each started intent with nextStarted and build the next activity
 * from it. Before each click, click() moves the looper clock forward 1.1 seconds.
 */
package com.ixtetia.comfuture.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ixtetia.comfuture.R;
import com.ixtetia.comfuture.TestServer;
import com.ixtetia.comfuture.stubserver.StubServer;
import com.ixtetia.comfuture.ui.enter.entity.CompleteUserInfoBean;
import com.ixtetia.comfuture.ui.mine.activity.AccountCancelActivity;
import com.ixtetia.comfuture.ui.mine.activity.AccountCancelIDVerifyActivity;
import com.ixtetia.comfuture.ui.mine.activity.AccountCancelOneActivity;
import com.ixtetia.comfuture.ui.mine.activity.AccountCancelResultActivity;
import com.ixtetia.comfuture.ui.mine.activity.AccountCancelVerifyActivity;
import com.ixtetia.comfuture.ui.mine.activity.AccountSecurityActivity;
import com.ixtetia.comfuture.ui.mine.activity.ChangeBindInfoActivity;
import com.ixtetia.comfuture.ui.mine.activity.IDAuthenticationActivity;
import com.ixtetia.comfuture.ui.mine.activity.SetActivity;
import com.ixtetia.comfuture.utils.net.LoginUtil;
import com.suke.widget.SwitchButton;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, account security (verify, then change the password) and account cancellation against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Maps a callback name to the arguments of its latest call; a second call with the same name
     * overwrites the first.
     */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Used to read the verification code the stub server sent to a mobile number or email.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
    }

    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // For Object methods, equals compares identity and the others return 0. This keeps the
            // proxy usable as a map key or in comparisons without recording anything.
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : 0;
            // Every interface call is recorded, with an empty array when there are no arguments,
            // and returns null.
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        }));
    }

    private Object[] callback(String name) {
        TestServer.await(() -> calls.containsKey(name));
        // Removing the entry means a later call with the same name waits for a new callback
        // instead of reading the old one.
        return calls.remove(name);
    }

    private com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl enter() {
        // Each call makes a new login presenter, but all of them record into the same calls map.
        return new com.ixtetia.comfuture.ui.enter.mvp.presenter.PresenterImpl(view(com.ixtetia.comfuture.ui.enter.mvp.contract.IContract.IView.class));
    }

    /** Registers a new user (the shared seed users stay as they are) and saves its token as LoginUtil does. */
    private String signUp() {
        // Gives 137 followed by eight digits from 10000000 to 99999999. For example, nextInt
        // returning 0 gives 13710000000.
        String mobile = "137" + (10000000 + new Random().nextInt(90000000));
        enter().getLoginVerifyCode("sms_login", mobile, "86");
        // Argument 3 of the code callback is the verified token that registration needs.
        String verifiedToken = (String) callback("getLoginVerifyCode")[3];
        CompleteUserInfoBean user = new CompleteUserInfoBean();
        user.setIs_bind("0");
        user.setMobile(mobile);
        user.setExt("86");
        user.setSms_code(server.lastCode(mobile));
        user.setVerified_token(verifiedToken);
        user.setNickname("u" + mobile);
        user.setPassword("abc12345");
        enter().completeUserInfo(user);
        // Argument 2 of the completeUserInfo callback is the new user's token, stored as the
        // current login.
        LoginUtil.setToken(app, (String) callback("completeUserInfo")[2]);
        return mobile;
    }

    /** A tap a second after the last (the app ignores faster clicks). */
    private static void click(Activity activity, int id) {
        // 1100 ms is more than the one second that must pass between clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        activity.findViewById(id).performClick();
    }

    private static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // A one-slot array holds the intent because the lambda can only capture effectively final
        // variables. The loop polls until an activity start has been recorded.
        TestServer.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void awaitToast(String text) {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Security centre -> row -> verification way (dialog item) -> the identity check screen. */
    private IDAuthenticationActivity openVerification(int row, int way) {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class,
                new Intent(app, AccountSecurityActivity.class)).setup().get();
        // Waits for the password row's text, so the security status has loaded before the row is
        // tapped.
        TestServer.await(() -> ((android.widget.TextView) security.findViewById(R.id.tv_password)).length() > 0);
        click(security, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The way is a position in the dialog's list. The tests pass 0 with the password row and
        // the SMS code, and 1 with the email row and an email code.
        dialog.getListView().performItemClick(null, way, way);
        return Robolectric.buildActivity(IDAuthenticationActivity.class, nextStarted(security)).setup().get();
    }

    /** Asks for a code sent to target, types it (or a wrong one) and verifies. */
    private void verifyByCode(Activity activity, String target, boolean right, int button) {
        click(activity, R.id.btn_get_code);
        awaitToast("获取成功");
        String code = server.lastCode(target);
        ((EditText) activity.findViewById(R.id.et_verificationCode)).setText(right ? code : code.equals("000000") ? "111111" : "000000");
        click(activity, button);
    }

    @Test
    public void smsVerificationThenNewPasswordLogsIn() {
        String mobile = signUp();
        IDAuthenticationActivity auth = openVerification(R.id.rl_password, 0);
        verifyByCode(auth, mobile, true, R.id.tv_go_verify);
        ChangeBindInfoActivity change = Robolectric.buildActivity(ChangeBindInfoActivity.class, nextStarted(auth)).setup().get();
        ((EditText) change.findViewById(R.id.et_password)).setText("newpass99");
        ((EditText) change.findViewById(R.id.et_password_again)).setText("newpass99");
        click(change, R.id.tv_confirm);
        TestServer.await(change::isFinishing);

        enter().accountPasswordLogin(mobile, "newpass99");
        // Argument 0 of the login callback is 0 for the new password and nonzero for the old one.
        assertEquals(0, callback("accountPasswordLogin")[0]);
        enter().accountPasswordLogin(mobile, "abc12345");
        assertNotEquals(0, callback("accountPasswordLogin")[0]);
    }

    @Test
    public void wrongEmailCodeIsRefused() {
        TestServer.login(app);
        IDAuthenticationActivity auth = openVerification(R.id.rl_email, 1);
        verifyByCode(auth, "xiaoming@example.com", false, R.id.tv_go_verify);
        awaitToast("验证码错误");
        // A refused code starts no next screen and leaves the verification screen open.
        assertNull(shadowOf(auth).getNextStartedActivity());
        assertFalse(auth.isFinishing());
    }

    @Test
    public void cancellingTheAccountLogsOutAndTheOldTokenIsRefused() {
        // A new user, because this flow cancels the account it runs on.
        String mobile = signUp();
        // Saved before cancelling, to show afterwards that the server refuses it.
        String token = LoginUtil.getToken(app);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class,
                new Intent(app, AccountSecurityActivity.class)).setup().get();
        TestServer.await(() -> ((android.widget.TextView) security.findViewById(R.id.tv_password)).length() > 0);
        click(security, R.id.rl_account_cancel);
        AccountCancelOneActivity one = Robolectric.buildActivity(AccountCancelOneActivity.class, nextStarted(security)).setup().get();
        // The start button is checked only once it is visible.
        TestServer.await(() -> one.findViewById(R.id.tv_start_cancel).getVisibility() == View.VISIBLE);
        click(one, R.id.tv_start_cancel);
        AccountCancelVerifyActivity ways = Robolectric.buildActivity(AccountCancelVerifyActivity.class, nextStarted(one)).setup().get();
        click(ways, R.id.rl_tel);
        AccountCancelIDVerifyActivity verify = Robolectric.buildActivity(AccountCancelIDVerifyActivity.class, nextStarted(ways)).setup().get();
        verifyByCode(verify, mobile, true, R.id.tv_go_verify_account_cancel);
        AccountCancelActivity cancel = Robolectric.buildActivity(AccountCancelActivity.class, nextStarted(verify)).setup().get();
        click(cancel, R.id.tv_cancel_account);
        Intent result = nextStarted(cancel);

        assertEquals(AccountCancelResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives a non-empty application code.
        assertTrue(result.getStringExtra("intent_apply_code").length() > 0);
        // Cancelling the account clears the stored token.
        assertNull(LoginUtil.getToken(app));
        new com.ixtetia.comfuture.ui.mine.mvp.presenter.PresenterImpl(
                view(com.ixtetia.comfuture.ui.mine.mvp.contract.IContract.IView.class)).getSecurityCenterStatus(token);
        // The old token now gets 502 as argument 0 of the status callback.
        assertEquals(502, callback("getSecurityCenterStatus")[0]);
    }

    @Test
    public void trafficSwitchIsRemembered() {
        // The controller is kept so this first screen can be destroyed before a second one is
        // built.
        ActivityController<SetActivity> first = Robolectric.buildActivity(SetActivity.class, new Intent(app, SetActivity.class)).setup();
        SwitchButton button = first.get().findViewById(R.id.btn_switch);
        assertFalse(button.isChecked());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point make a tap that toggles the switch.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(LoginUtil.getCan4GCache(app));
        // Destroying the first screen means the second one must take the switch state from
        // LoginUtil's stored setting.
        first.pause().stop().destroy();

        SetActivity again = Robolectric.buildActivity(SetActivity.class, new Intent(app, SetActivity.class)).setup().get();
        assertTrue(((SwitchButton) again.findViewById(R.id.btn_switch)).isChecked());
    }
}
