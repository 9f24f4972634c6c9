/*
 * Runs the analytics library inside Robolectric's test application: it starts EagleAnalyse, fills
 * the shared analyse entity with one user, role and purchase, writes and reads back a fresh SUID,
 * then prints the body each ParamsUtils builder makes and a few device facts. The entity is the
 * singleton's own object, so the builders called later see the values set here. The activation
 * values travel separately in an ActiveEntity that only editActiveParams receives.
 */
import com.dalrerio.mixsdk.analyse.sdk.EagleAnalyse;
import com.dalrerio.mixsdk.analyse.sdk.entity.ActiveEntity;
import com.dalrerio.mixsdk.analyse.sdk.entity.AnalyseEntity;
import com.dalrerio.mixsdk.analyse.sdk.utils.DataCollector;
import com.dalrerio.mixsdk.analyse.sdk.utils.ParamsUtils;
import com.dalrerio.mixsdk.analyse.sdk.utils.SUIDUtils;
import com.dalrerio.mixsdk.analyse.sdk.utils.SysPropUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The analytics library's caller: it fills the entity, then prints each request body, the SUID
 * and the device facts.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {

    @Test
    public void run() throws Exception {
        // init keeps the application context and sets up CommonUtil and the SUID store before any
        // helper below runs.
        EagleAnalyse.getInstance().init(RuntimeEnvironment.getApplication());
        AnalyseEntity entity = EagleAnalyse.getInstance().getAnalyseEntity();
        entity.setAppid("1001");
        entity.setChannelID("1031");
        entity.setSubChannelID("0");
        entity.setExtChannel("yaya");
        entity.setSdkVersion("1.0");
        entity.setUserID("677789012");
        entity.setUserName("lin");
        entity.setToken("token-1");
        entity.setEvent(2);
        entity.setServerID("7");
        entity.setServerName("S7");
        entity.setRoleID("70001");
        entity.setRoleName("Lin");
        entity.setRoleLevel("12");
        entity.setOrderID("order-1");
        entity.setProductID("p60");
        entity.setProductName("60 jade");
        // Money is whole yuan held in an int, so 6 here means six yuan.
        entity.setMoney(6);
        ActiveEntity active = new ActiveEntity();
        active.setUserid("677789012");
        active.setCode("c1");
        active.setEvent(1);

        // The value changes on each run because it is built from the hex of System.nanoTime(), so
        // the printed SUID shows what was just saved.
        SUIDUtils.getInstance().save("suid-" + Long.toHexString(System.nanoTime()));
        System.out.println("SUID   " + SUIDUtils.getInstance().read());

        ParamsUtils params = ParamsUtils.getInstance(RuntimeEnvironment.getApplication());
        System.out.println("BODY   " + params.editInstallParams("install"));
        System.out.println("BODY   " + params.editActiveParams("active", active));
        System.out.println("BODY   " + params.editStartupParams("startup"));
        System.out.println("BODY   " + params.editTokenParams("token"));
        System.out.println("BODY   " + params.editGameEvent("event"));
        System.out.println("BODY   " + params.editHeartbeat("heartbeat"));
        System.out.println("BODY   " + params.editPaymentParams("payment"));
        System.out.println("BODY   " + params.editSUIDParams());

        System.out.println("DEVICE manufacturer " + DataCollector.getManufacturer_p() + ", model " + DataCollector.getModel_p()
                + ", first boot " + DataCollector.getUptime() + ", brand " + SysPropUtils.get("ro.product.brand")
                + ", root " + DataCollector.isRoot() + ", vbox " + DataCollector.isVbox());
    }
}
