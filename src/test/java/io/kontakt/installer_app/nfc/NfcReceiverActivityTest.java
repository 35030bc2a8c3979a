/*
 * Tests the static helpers of NfcReceiverActivity. parseDeviceId turns one NDEF record into a
 * trimmed id or null. readDeviceId walks the messages of an ACTION_NDEF_DISCOVERED intent and
 * returns the first record that yields an id. Text records are read in UTF-8 or UTF-16 with the
 * language code dropped, and text/plain MIME records give their payload. URI records, other MIME
 * types and blank text give null, as does an intent with another action or no message extra.
 */
package io.kontakt.installer_app.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How NfcReceiverActivity reads a device's unique id out of a tag's NDEF message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NfcReceiverActivityTest {

  @Test
  public void textRecordGivesItsTextWithoutLanguageCodeOrSpaces() {
    // createTextRecord writes a UTF-8 text record; the expected id has the leading space and
    // trailing newline removed.
    assertEquals("aB3x", NfcReceiverActivity.parseDeviceId(NdefRecord.createTextRecord("en", " aB3x\n")));
  }

  @Test
  public void utf16TextRecordIsDecoded() {
    byte[] language = "pl".getBytes(StandardCharsets.US_ASCII);
    byte[] text = "Zx9q".getBytes(StandardCharsets.UTF_16BE);
    // Built by hand because createTextRecord only writes UTF-8: one status byte, then the language
    // code, then the text.
    byte[] payload = new byte[1 + language.length + text.length];
    // In the NDEF text status byte, bit 7 (0x80) marks UTF-16 and the low bits hold the language
    // code length, here 2 for "pl", giving 0x82.
    payload[0] = (byte) (0x80 | language.length);
    System.arraycopy(language, 0, payload, 1, language.length);
    System.arraycopy(text, 0, payload, 1 + language.length, text.length);
    // TNF_WELL_KNOWN with type RTD_TEXT marks a text record; the record id is empty.
    NdefRecord record = new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, new byte[0], payload);

    assertEquals("Zx9q", NfcReceiverActivity.parseDeviceId(record));
  }

  @Test
  public void plainTextMimeRecordGivesItsPayload() {
    NdefRecord record = NdefRecord.createMime("text/plain", "Qw12".getBytes(StandardCharsets.UTF_8));

    assertEquals("Qw12", NfcReceiverActivity.parseDeviceId(record));
  }

  @Test
  public void otherOrBlankRecordsGiveNoId() {
    assertNull(NfcReceiverActivity.parseDeviceId(NdefRecord.createUri(Uri.parse("https://example.com/aB3x"))));
    assertNull(NfcReceiverActivity.parseDeviceId(NdefRecord.createMime("application/json", "{}".getBytes(StandardCharsets.UTF_8))));
    // Whitespace-only text trims to nothing and so counts as no id.
    assertNull(NfcReceiverActivity.parseDeviceId(NdefRecord.createTextRecord("en", "   ")));
  }

  @Test
  public void intentGivesTheFirstRecordThatHoldsAnId() {
    // The URI record yields no id, so the first text record "aB3x" wins and the later "other" is
    // never used.
    NdefMessage message = new NdefMessage(
        NdefRecord.createUri(Uri.parse("https://example.com")),
        NdefRecord.createTextRecord(Locale.ENGLISH.getLanguage(), "aB3x"),
        NdefRecord.createTextRecord(Locale.ENGLISH.getLanguage(), "other"));
    Intent intent = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
        .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});

    assertEquals("aB3x", NfcReceiverActivity.readDeviceId(intent));
  }

  @Test
  public void intentOfAnotherActionOrWithoutMessagesGivesNoId() {
    NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("en", "aB3x"));

    // The extra holds a valid message, yet ACTION_TAG_DISCOVERED gives null, so the action is
    // checked and not only the extra.
    assertNull(NfcReceiverActivity.readDeviceId(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
        .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message})));
    assertNull(NfcReceiverActivity.readDeviceId(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)));
  }
}
