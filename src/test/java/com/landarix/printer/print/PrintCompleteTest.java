package com.landarix.printer.print;

import static app.auth.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.landarix.basiclib.manager.BitmapManager;
import com.landarix.basiclib.util.TaskScheduler;
import com.landarix.basicres.model.entity.MainPage;
import com.landarix.component.enums.PageType;
import com.landarix.printer.print.view.activity.PrintCompleteActivity;
import com.talmevia.bizuikit.common.bean.ComponentBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.auth.ApiServerRule;
import app.auth.ApiTestSupport;
import app.printer3.PrinterManager;
import app.session.AppSession;
import printer.model2.SinglePrinter216;
import printresult.PrintResultPage;

/** After a print the app opens /Printer/PrintComplete: the printed image and the print-complete page the component API matched. */
@RunWith(RobolectricTestRunner.class)
public class PrintCompleteTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        // a new process's session: an earlier test's session may still be matching pages for its own server
        forgetSession();
        ApiTestSupport.pointComponentsAt(api.server);
        PrinterManager.setCurrentPrinter(new SinglePrinter216("M02_01", "M02", "AA:BB:CC:DD:EE:01"));
        // the material tab's pages, which the Application hands in at start (HomePageRepository.registerPages)
        AppSession.init(new MainPage(11, 0, 0, Fragment.class), new MainPage(9, 0, 0, Fragment.class),
                new MainPage(5, 0, 0, Fragment.class), new MainPage(8, 0, 0, Fragment.class));
    }

    @After
    public void tearDown() throws Exception {
        TaskScheduler.cancelAll();
        PrinterManager.setCurrentPrinter(null);
        BitmapManager.bitmapCache.remove("args_key_bitmap");
        forgetSession();
    }

    private static void forgetSession() throws ReflectiveOperationException {
        for (String name : new String[]{"instance", "pages"}) {
            Field field = AppSession.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void finishedPrintOpensTheCompletePageWithItsComponents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Set<PageType> heard = ConcurrentHashMap.newKeySet();
        AppSession session = AppSession.getInstance();
        session.addListener(page -> heard.add(page.getPageType()));
        // the main screen clears the session when the printer changes: every page is matched again
        session.clear();
        // every page matched again (each match ends by telling the listeners), the complete page the server's
        waitFor(() -> heard.containsAll(EnumSet.allOf(PageType.class)));
        assertEquals("PC-1", AppSession.getCurrentPage().getPageNo());

        // a print screen's job has finished: its preview goes along to the result page
        Bitmap printed = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        BitmapManager.putBitmap("args_key_bitmap", printed);
        PrintResultPage.open(new Bundle(), null);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PrintCompleteActivity.class.getName(), started[0].getComponent().getClassName());

        PrintCompleteActivity activity = Robolectric.buildActivity(PrintCompleteActivity.class, started[0]).setup().get();
        waitFor(() -> activity.pageAdapter.getItems().size() == 2);
        List<String> names = new ArrayList<>();
        for (Object item : activity.pageAdapter.getItems()) {
            names.add(((ComponentBean<?>) item).getComponentName());
        }
        // the page's components in their sort order
        assertEquals(List.of("Print ideas", "Print again"), names);
        assertSame(activity.pageAdapter, activity.binding.rvList.getAdapter());
        assertNotNull(activity.binding.ivPrintImage.getDrawable());
        assertEquals("PC-1", AppSession.getCurrentPage().getPageNo());
    }
}
