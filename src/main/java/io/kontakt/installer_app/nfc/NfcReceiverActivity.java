package io.kontakt.installer_app.nfc;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import dagger.android.support.DaggerAppCompatActivity;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.model.ScannedDevice;
import io.kontakt.installer_app.common.utils.DeviceUtilsWrapper;
import io.kontakt.installer_app.database.repository.DeviceRepositoryImpl;
import io.kontakt.installer_app.preview.DevicePreviewActivity;
import io.kontakt.installer_app.welcome.WelcomeActivity;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * Started by a tag whose NDEF message carries a device's unique id as text. It opens that device's
 * preview, when the device belongs to the signed-in account, and finishes; it shows no screen of
 * its own.
 */
public class NfcReceiverActivity extends DaggerAppCompatActivity {

    @Inject
    AppController appController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        finish();
    }

    private void handleIntent(Intent intent) {
        if (!appController.isUserLoggedIn()) {
            // The device can only be looked up in a signed-in account.
            startActivity(WelcomeActivity.createIntentWithFlags(this, Intent.FLAG_ACTIVITY_CLEAR_TOP));
            return;
        }
        String uniqueId = readDeviceId(intent);
        if (uniqueId == null) {
            Toast.makeText(this, R.string.nfc_tag_unreadable, Toast.LENGTH_LONG).show();
            return;
        }
        if (appController.isSyncActive()) {
            Toast.makeText(this, R.string.devices_wait_until_sync_end, Toast.LENGTH_LONG).show();
            return;
        }
        DeviceWrapper deviceWrapper = new DeviceRepositoryImpl(this).getByUniqueId(uniqueId);
        if (deviceWrapper == null) {
            Toast.makeText(this, getString(R.string.nfc_device_not_found, uniqueId), Toast.LENGTH_LONG).show();
            return;
        }
        ScannedDevice device = ScannedDevice.fromWrapper(deviceWrapper);
        // Nano series devices cannot be connected to, so they never open a preview.
        if (DeviceUtilsWrapper.isNanoSeries(device.getModel())) {
            Toast.makeText(this, R.string.devices_preview_banned, Toast.LENGTH_LONG).show();
            return;
        }
        startActivity(DevicePreviewActivity.createIntent(this, device));
    }

    /**
     * The device id of the first record of the intent's NDEF messages that carries one, or null.
     */
    static String readDeviceId(Intent intent) {
        if (intent == null || !NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())) {
            return null;
        }
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages == null) {
            return null;
        }
        for (Parcelable message : messages) {
            if (!(message instanceof NdefMessage)) {
                continue;
            }
            for (NdefRecord record : ((NdefMessage) message).getRecords()) {
                String deviceId = parseDeviceId(record);
                if (deviceId != null) {
                    return deviceId;
                }
            }
        }
        return null;
    }

    /**
     * Reads the id from a well-known Text record (status byte, language code, then the text) or
     * from a text/plain MIME record. Surrounding whitespace is dropped; other records and blank
     * text give null.
     */
    static String parseDeviceId(NdefRecord record) {
        String text = null;
        byte[] payload = record.getPayload();
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
                && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            text = readTextPayload(payload);
        } else if (record.getTnf() == NdefRecord.TNF_MIME_MEDIA
                && "text/plain".equals(record.toMimeType())) {
            text = new String(payload, StandardCharsets.UTF_8);
        }
        if (text == null) {
            return null;
        }
        text = text.trim();
        return text.isEmpty() ? null : text;
    }

    /**
     * Bit 7 of the status byte selects UTF-16 over UTF-8, and its low six bits give the length of
     * the language code that precedes the text.
     */
    private static String readTextPayload(byte[] payload) {
        if (payload == null || payload.length == 0) {
            return null;
        }
        int status = payload[0];
        Charset charset = (status & 0x80) == 0 ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16;
        int languageCodeLength = status & 0x3F;
        int textStart = 1 + languageCodeLength;
        if (textStart > payload.length) {
            return null;
        }
        return new String(payload, textStart, payload.length - textStart, charset);
    }
}
