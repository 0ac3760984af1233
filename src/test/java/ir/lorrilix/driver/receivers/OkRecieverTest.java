package ir.lorrilix.driver.receivers;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkRecieverTest {

    @Test
    public void deviceAdminReceiverCarriesItsPolicies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getReceiverInfo(
                new ComponentName(app, OkReciever.class), PackageManager.GET_META_DATA);
        assertNotEquals(0, info.metaData.getInt("android.app.device_admin"));
    }
}
