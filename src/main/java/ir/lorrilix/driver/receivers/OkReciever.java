/*
 * Device-admin receiver with no overrides, so DeviceAdminReceiver's default handling applies.
 */
package ir.lorrilix.driver.receivers;

import android.app.admin.DeviceAdminReceiver;

@SuppressWarnings("ALL")
public class OkReciever extends DeviceAdminReceiver {
}
