package com.qualatec.commonlibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.calravex.cyvelor.MyApplication;
import com.qualatec.commonlibrary.global.CommonGlobal;
import com.qualatec.commonlibrary.widget.ClassicsFooter;
import com.qualatec.commonlibrary.widget.ClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;
import okhttp3.OkHttpClient;

/** The Application named by the manifest starts and runs BaseApplication's set-up. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void manifestApplicationRunsTheSharedSetUp() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, CommonGlobal.getApplicationContext());
        assertSame(app, BaseApplication.getContext());

        // one client with 10 s timeouts, handed to OkHttpUtils
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        assertEquals(10000, client.connectTimeoutMillis());
        assertEquals(10000, client.readTimeoutMillis());
        // without the app.server setting, requests go where the code says: only the token and the
        // forced sign-out are added
        assertEquals(2, client.interceptors().size());

        // AutoSize converts only in MM subunits
        assertEquals(Subunits.MM, AutoSizeConfig.getInstance().getUnitsManager().getSupportSubunits());
        assertTrue(!AutoSizeConfig.getInstance().getUnitsManager().isSupportDP());

        // every refresh layout gets the library's header and footer
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        activity.setContentView(layout);
        assertTrue(layout.getChildAt(0) instanceof ClassicsHeader);
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof ClassicsFooter);
    }
}
