/*
 * Checks the app's first and second starts from the manifest's launcher. firstStart walks the
 * consent dialog, the three-page welcome guide and the loading screen to the login screen, and
 * checks its fields. It is static so other tests in the package can call it.
 * secondStartOfSameVersionSkipsGuide relaunches after a first start and expects the welcome screen
 * to pass on to loading and login with no taps.
 */
package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.AppDriver.*;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galsatix.property.activity.login.LoadingActivity;
import com.galsatix.propertymanagement.activity.login.AgreementActivity;
import com.galsatix.propertymanagement.activity.login.UserLoginActivity;
import com.galsatix.propertymanagement.activity.main.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Consent, the welcome guide, and the routing to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** First start: consent dialog, then the three-page guide, then the login screen with its fields. */
    static UserLoginActivity firstStart() {
        // The cast fails if the launcher screen is not AgreementActivity.
        AgreementActivity agreement = (AgreementActivity) launch();
        Dialog consent = dialog();
        assertTrue(consent.isShowing());
        assertTrue(texts(consent.getWindow().getDecorView()).contains("同意"));
        click(consent.getWindow().getDecorView(), R.id.btn_agreement);

        WelcomeActivity welcome = follow(WelcomeActivity.class);
        ViewPager pages = welcome.findViewById(R.id.guidePages);
        assertEquals(3, pages.getAdapter().getCount());
        // Jumps to the guide's last page and settles so the pager finishes there before btn_enter
        // is tapped.
        pages.setCurrentItem(2);
        settle(100);
        click(welcome, R.id.btn_enter);

        // The loading screen is started, then itself starts the login screen without any tap.
        follow(LoadingActivity.class);
        UserLoginActivity login = follow(UserLoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.xEd_user_account).getVisibility());
        assertNotNull(login.findViewById(R.id.xEd_user_password));
        assertNotNull(login.findViewById(R.id.btn_login));
        return login;
    }

    @Test
    public void firstStartAsksConsentThenGuidesToLogin() {
        firstStart();
    }

    @Test
    public void secondStartOfSameVersionSkipsGuide() {
        firstStart();
        // Relaunches within the same test, so whatever the first start saved is still there.
        launch();
        follow(WelcomeActivity.class);
        follow(LoadingActivity.class);
        follow(UserLoginActivity.class);
    }
}
