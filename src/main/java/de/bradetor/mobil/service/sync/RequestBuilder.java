/*
 * Builds a SOAP request for the given action with a header block of client data taken from shared
 * preferences, fixed values, the current time and the phone's device ID.
 */
package de.bradetor.mobil.service.sync;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import de.velvorio.external_jarjar_lib.ksoap.ksoap2.serialization.SoapObject;
import de.bradetor.mobil.commons.sync.SoapObj;

import java.util.Date;

public class RequestBuilder {

    public static SoapObj buildRequestWithHeader(Context context, String action) {
        SoapObj request = new SoapObj(SoapConfig.DEFAULT.getSoapNamespace(), action);
        request.addProperty("sessionID", "?");

        SoapObject clientInfos = request.newObject("header");

        // Stored user and device IDs are read from the "pds_settings" file; a missing key yields a
        // null property value.
        SharedPreferences preferences = context.getSharedPreferences("pds_settings", Context.MODE_PRIVATE);

        clientInfos.addProperty("monteurID", preferences.getString("ComService.USER_ID",null));
        clientInfos.addProperty("deviceID", preferences.getString("ComService.DEVICE_ID",null));
        clientInfos.addProperty("clientTyp", "AndroidClient");
        // Interface version and client type are constants sent with every request.
        clientInfos.addProperty("schnittstellenVersion", "2");
        clientInfos.addProperty("clientTime", Converters.convertDatetime(new Date()));

        String deviceId = "unknown";
        // Without READ_PHONE_STATE permission the hardware ID stays "unknown"; an exception or a
        // null result from getDeviceId also ends as "unknown".
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    deviceId = telephonyManager.getDeviceId();
                }
            }catch (Exception e) {
                deviceId = "unknown";
            }
        }
        clientInfos.addProperty("uniqueDeviceHardwareId", deviceId != null ? deviceId : "unknown");

        return request;
    }
}
