/*
 * Checks how BaseObserver routes the pre-login response to handleData or handleMessage, using a
 * real RetrofitFactory request to StudyServer. Each call records what reached the observer in got,
 * and the tests read it once preLogin has seen a message. The success, failed-envelope and
 * network-error cases differ in which slots get filled. The last test reads the private presenter
 * field by reflection.
 */
package com.daltator.study.treasure.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.entity.start.PreLoginReq;
import com.daltator.study.treasure.login.LoginTestBase;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.module.login.perLogin.mvp.LoginPresenter;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import studyserver.StudyServer;

/**
 * BaseObserver's three branches, through the pre-login request: the data of a successful envelope, the message of a
 * failed one (shown as a toast), and the network error when the backend cannot be reached. Also the screen's
 * {@code @MvpInject} presenter, created and bound to its view.
 */
public class BaseObserverTest extends LoginTestBase {

    /** What reached the observer: [data, message, shouldShow]. */
    private final Object[] got = new Object[3];

    private void preLogin(String phone) throws InterruptedException {
        // A real login screen is built because preLogin takes one as its third argument, next to
        // the observer.
        PadPerLoginActivity screen = Robolectric.buildActivity(PadPerLoginActivity.class).setup().get();
        PreLoginReq req = new PreLoginReq();
        req.setPhone(phone);
        RetrofitFactory.getInstance().preLogin(req, new BaseObserver<Integer>() {
            @Override
            protected void handleData(Integer data, String message) {
                got[0] = data;
                got[1] = message;
            }

            @Override
            protected void handleMessage(String message, boolean shouldShow) {
                got[1] = message;
                got[2] = shouldShow;
            }
        }, screen);
        // Both callbacks set got[1], so the wait ends as soon as either of them has run.
        waitUntil(() -> got[1] != null);
    }

    @Test
    public void successfulEnvelopeHandsOverItsData() throws Exception {
        preLogin("13800000001");
        assertEquals(1, got[0]);
        // got[2] stays null because handleMessage never ran.
        assertNull(got[2]);
    }

    @Test
    public void failedEnvelopeIsToastedAndHandsOverItsMessage() throws Exception {
        preLogin("12345");
        assertNull(got[0]);
        assertEquals("请输入正确的手机号", got[1]);
        assertEquals(false, got[2]);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableBackendIsANetworkError() throws Exception {
        // The server is started again in finally, so later tests find it running even when the
        // wait fails.
        StudyServer.stop();
        try {
            preLogin("13800000001");
        } finally {
            StudyServer.start();
        }
        assertNull(got[0]);
        assertEquals("连接服务器错误,请检查网络", got[1]);
        assertEquals(true, got[2]);
    }

    @Test
    public void screenGetsItsPresenterBoundToItself() throws Exception {
        PadPerLoginActivity screen = Robolectric.buildActivity(PadPerLoginActivity.class).setup().get();
        // The field is private and read by its declared name, so renaming it breaks this test.
        Field field = PadPerLoginActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        LoginPresenter presenter = (LoginPresenter) field.get(screen);
        assertSame(screen, presenter.getView());
    }
}
