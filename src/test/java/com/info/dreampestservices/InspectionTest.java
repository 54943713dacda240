package com.info.dreampestservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.info.dreampestservices.Activity.AppointmentActivity;
import com.info.dreampestservices.Activity.LoginActivity;
import com.info.dreampestservices.Activity.MainActivity;
import com.info.dreampestservices.Activity.ServiceWizardActivity;
import com.info.dreampestservices.DBhelper.DpsFunctionFlow;
import com.info.dreampestservices.NPMA.activity.NPMA_FinalizeReportActivity;
import com.info.dreampestservices.NPMA.activity.NPMA_InspectionActivity;
import com.info.dreampestservices.datasynch.ServiceModuleDataSynch;
import com.info.dreampestservices.dto.AppointmentInfoDto;
import com.info.dreampestservices.tablet.Activity.Tab_AppointmentActivity;
import com.info.dreampestservices.tablet.Activity.Tab_LoginActivity;
import com.info.dreampestservices.tablet.Activity.Tab_MainActivity;
import com.info.dreampestservices.tablet.Activity.Tab_ServiceWizardActivity;
import com.info.dreampestservices.utills.CompatibilityUtil;
import com.info.dreampestservices.utills.ParameterUtill;
import com.info.dreampestservices.webapi.WebApiServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The termite inspections of a service visit. */
@RunWith(RobolectricTestRunner.class)
public class InspectionTest {

    @Before
    public void logIn() throws Exception {
        WebApiServer.start();
        syncAppointments();
        MainLooperWait.until(() -> new DpsFunctionFlow(context()).getServiceDTODetial("5002") != null, 30_000);
    }

    /** Logs in as the technician and opens the appointments, which download the work orders. */
    private static void syncAppointments() throws Exception {
        boolean tablet = CompatibilityUtil.isTablet(context());
        LoginTest.mainScreen(LoginTest.logIn(tablet ? Tab_LoginActivity.class : LoginActivity.class, LoginTest.COMPANY, LoginTest.USER,
                LoginTest.PASSWORD), tablet ? Tab_MainActivity.class : MainActivity.class);
        Class<? extends Activity> appointments = tablet ? Tab_AppointmentActivity.class : AppointmentActivity.class;
        Robolectric.buildActivity(appointments).setup();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void aTexasInspectionIsSavedUploadedWithTheVisitAndComesBack() throws Exception {
        Intent start = new Intent(context(), ServiceWizardActivity.class).putExtra(ParameterUtill.WorkorderId, "5002");
        ServiceWizardActivity wizard = Robolectric.buildActivity(ServiceWizardActivity.class, start).setup().get();
        wizard.onItemClick(4); // the termite step
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        wizard.findViewById(R.id.btn_texas).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) wizard.findViewById(R.id.edt_inspector)).setText("Ann Inspector");
        ((CheckBox) wizard.findViewById(R.id.chk_subterranean)).setChecked(true);
        wizard.findViewById(R.id.btn_save).performClick();

        DpsFunctionFlow db = new DpsFunctionFlow(context());
        JSONObject saved = new JSONObject(db.getTermiteInspection("5002"));
        assertEquals("Ann Inspector", saved.getString("InspectorName"));
        assertTrue(saved.getBoolean("SubterraneanTermites_ActiveInfestation"));

        new ServiceModuleDataSynch(wizard, "").postWorkOrderDetailWithImages("5002"); // as Complete uploads the visit
        MainLooperWait.until(() -> "yesSynced".equals(db.getServiceDTODetial("5002").getSyncedToServer()), 60_000);
        db.deleteSelectedTableData("TABLE_SERVICE_TERMITE_INSPECTION", ParameterUtill.Service_workorder_id, "5002");
        // the next sync brings it back from the server
        syncAppointments();
        MainLooperWait.until(() -> !db.getTermiteInspection("5002").isEmpty(), 60_000);
        assertEquals("Ann Inspector", new JSONObject(db.getTermiteInspection("5002")).getString("InspectorName"));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void theTabletFloridaInspectionIsSavedAndACompletedOrderShowsOnlyItsStatesForm() throws Exception {
        Intent start = new Intent(context(), Tab_ServiceWizardActivity.class).putExtra(ParameterUtill.WorkorderId, "5001");
        Tab_ServiceWizardActivity wizard = Robolectric.buildActivity(Tab_ServiceWizardActivity.class, start).setup().get();
        wizard.onItemClick(4); // the termite step
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        wizard.findViewById(R.id.btn_florida).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) wizard.findViewById(R.id.edt_inspector)).setText("Bo Inspector");
        ((CheckBox) wizard.findViewById(R.id.chk_livewdo)).setChecked(true);
        wizard.findViewById(R.id.btn_save).performClick();
        DpsFunctionFlow db = new DpsFunctionFlow(context());
        JSONObject saved = new JSONObject(db.getFloridaInspection("5001"));
        assertEquals("Bo Inspector", saved.getString("InspectorName"));
        assertTrue(saved.getBoolean("LiveWDO"));

        AppointmentInfoDto visit = db.getServiceDTODetial("5001");
        visit.setWorkorderStatus("Completed");
        visit.setTermiteStateType("Florida");
        db.updateServiceAppointmentDetail(visit);
        wizard.onItemClick(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, wizard.findViewById(R.id.btn_texas).getVisibility());
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.btn_florida).getVisibility());
    }

    @Test
    public void anNpmaInspectionsFinalizedReportIsKept() throws Exception {
        DpsFunctionFlow db = new DpsFunctionFlow(context());
        AppointmentInfoDto visit = db.getServiceDTODetial("5002");
        visit.setDepartmentType("Termite");
        visit.setNPMATermite(true);
        db.updateServiceAppointmentDetail(visit);
        // as the general info step opens it once the visit's start time, phone and before images are in
        Intent toInspection = new Intent(context(), NPMA_InspectionActivity.class).putExtra(ParameterUtill.WorkorderId, "5002");
        NPMA_InspectionActivity inspection = Robolectric.buildActivity(NPMA_InspectionActivity.class, toInspection).setup().get();
        inspection.findViewById(R.id.FinalizeReportbtn).performClick();
        Intent toReport = shadowOf(inspection).getNextStartedActivity();
        NPMA_FinalizeReportActivity report = Robolectric.buildActivity(NPMA_FinalizeReportActivity.class, toReport).setup().get();
        ((CheckBox) report.findViewById(R.id.chk_crawl)).setChecked(true);
        ((EditText) report.findViewById(R.id.edt_comment99b)).setText("Moisture under the porch");
        report.findViewById(R.id.btn_save).performClick();
        assertTrue(db.getFinalizeReportDetial("5002").isCrawl());
        assertEquals("Moisture under the porch", db.getFinalizeReportDetial("5002").getCommentFor99B());
    }
}
