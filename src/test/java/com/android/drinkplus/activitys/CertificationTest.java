/*
 * Drives the shop certification form end to end: a logged-in shop opens the form from its page,
 * fills the text fields, and picks an industry, a location and an avatar through screens started
 * for a result, then submits to the test server. Each picker helper takes the intent the form
 * started, opens that screen by hand, acts on it and passes its result back through returnTo, so
 * the form must already be open. The nested geocoder shadow, installed through the class's Config,
 * answers every lookup with one fixed address, which pickLocation then expects to see on the form.
 * Saved state is checked by reopening the form from the shop page and reading its locked fields.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.AppTestCase;
import com.android.drinkplus.gaode.LocationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Bitmap compress and decode work on real pixels, which
 * avatarFromGallery needs to write a PNG and decode it back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CertificationTest.ShadowPlaceGeocoder.class)
public class CertificationTest extends AppTestCase {

    /** Logs in and opens the certification from the shop's page; returns once the status has come. */
    static XcydRenzhengActivity certification(String mobile) {
        // The form opened from shopPage's page is only returned after reopen's wait, so callers
        // can assert on its status at once.
        return reopen(shopPage(mobile));
    }

    static XcydRenzhengActivity reopen(XcydmineActivity mine) {
        click(mine, R.id.re_rengzheng);
        XcydRenzhengActivity form = next(mine);
        // Ready means the submit button shows one of the three status backgrounds, or the refusal
        // toast has appeared, which is the signal aRefusedShopIsToldAndCanSubmitAgain starts from.
        waitFor(() -> shown(form) != 0 || "审核被拒绝，请您重新提交".equals(ShadowToast.getTextOfLatestToast()));
        return form;
    }

    /** The status the submit button shows: its background for none, pending or passed (0 before the answer). */
    static int shown(Activity form) {
        // getCreatedFromResId gives the drawable resource the background came from; for example
        // btn_loading_nor13x is returned as is, and assertLocked expects it for a pending shop,
        // while any other resource id maps to 0.
        int res = shadowOf(form.findViewById(R.id.btnn).getBackground()).getCreatedFromResId();
        return res == R.drawable.btn_submit_nor333x || res == R.drawable.btn_loading_nor13x
                || res == R.drawable.btn_accomplish_nor67663x ? res : 0;
    }

    /**
     * Fills the same four ids, in the same order, that assertLocked reads back; the inviter code
     * goes into job, and an unknown code such as 00077 makes the server refuse the submit.
     */
    static void fill(Activity form, String inviter) {
        type(form, R.id.xkzname, "蓝莓小店");
        type(form, R.id.xkzregister, "91110105MA01234567");
        type(form, R.id.service_username, "张三");
        type(form, R.id.job, inviter);
    }

    /** Hands the result the picker screen finished with back to the form. */
    static void returnTo(Activity form, IntentForResult request, Activity picker) {
        // Asserting isFinishing first fails fast when the picker did not finish, instead of
        // passing on a result it never set.
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling after the result lets the form's follow-up work run before callers read its
        // views.
        idle();
    }

    static void pickIndustry(Activity form, int option) {
        click(form, R.id.jiantou);
        // jiantou starts the picker for a result; Robolectric does not launch it, so its intent is
        // taken here and the screen is opened by hand.
        IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = open(request.intent);
        // option is a view id on the picker, one of the five that
        // eachIndustryThePickerOffersReachesTheFormWithItsCode walks through.
        click(picker, option);
        returnTo(form, request, picker);
    }

    /** The platform's geocoder: the address of the place the device is at. */
    @Implements(Geocoder.class)
    public static class ShadowPlaceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Returning true lets code that checks Geocoder.isPresent go on to call
            // getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Whatever coordinates are asked for, one address with this line comes back, keeping
            // those coordinates; max is ignored, so callers never get more than one result.
            Address address = new Address(Locale.CHINA);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setAddressLine(0, "安徽省合肥市蜀山区长江西路1号");
            return Collections.singletonList(address);
        }
    }

    /** The device knows where it is (the platform's last known location, and its address). */
    static void pickLocation(Activity form) {
        Context app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.8206);
        here.setLongitude(117.2272);
        here.setTime(System.currentTimeMillis());
        // simulateLocation makes this fix the location the manager reports, so LocationActivity
        // geocodes these coordinates.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        click(form, R.id.gaode);
        IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        LocationActivity locate = open(request.intent);
        TextView shown = (TextView) locate.findViewById(R.id.tv_location);
        // The location screen fills in its text asynchronously; once the text starts with the
        // first two characters of the shadow's address line, the geocoder has answered.
        waitFor(() -> shown.getText().toString().startsWith("安徽"));
        click(locate, R.id.btn_location_send);
        returnTo(form, request, locate);
        assertEquals("安徽省合肥市蜀山区长江西路1号", ((TextView) form.findViewById(R.id.job1)).getText().toString());
    }

    /** A small real picture, as the user's gallery or camera would give it. */
    static Bitmap picture(int color) throws Exception {
        // A 16×16 ARGB_8888 bitmap filled with one colour is enough to compress, decode and hand
        // over as an avatar.
        Bitmap b = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Avatar from the gallery: the picture the user picks, then the crop the user makes. */
    static void avatarFromGallery(Activity form) throws Exception {
        // The picked picture is written as a real PNG in the cache dir, so the Uri the gallery
        // hands back points at a readable file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(form, R.id.iv_avatarrr);
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // tv_content2 is the dialog's gallery choice and tv_content1 the camera one, as the
        // ACTION_PICK and ACTION_IMAGE_CAPTURE checks that follow show.
        dialog.getWindow().findViewById(R.id.tv_content2).performClick();
        IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(file), crop.intent.getData());
        byte[] picked = Files.readAllBytes(file.toPath());
        // The crop answer carries a Bitmap decoded from the file's bytes in its data extra, so the
        // form receives the same green picture the gallery handed over.
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", BitmapFactory.decodeByteArray(picked, 0, picked.length)));
        idle();
    }

    /**
     * Picks the camera entry and answers the capture with a blue Bitmap in the data extra; unlike
     * avatarFromGallery, no crop result is delivered.
     */
    static void avatarFromCamera(Activity form) throws Exception {
        click(form, R.id.iv_avatarrr);
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_content1).performClick();
        IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture(Color.BLUE)));
        idle();
    }

    /**
     * texts needs five values: the four fields in fill's order, then the hy text. Fewer values
     * throw ArrayIndexOutOfBoundsException. None of the four fields may take focus in touch mode.
     */
    static void assertLocked(Activity form, String... texts) {
        assertEquals(R.drawable.btn_loading_nor13x, shown(form));
        int[] ids = {R.id.xkzname, R.id.xkzregister, R.id.service_username, R.id.job};
        for (int i = 0; i < ids.length; i++) {
            TextView field = (TextView) form.findViewById(ids[i]);
            assertEquals(texts[i], field.getText().toString());
            assertFalse(field.isFocusableInTouchMode());
        }
        assertEquals(texts[4], ((TextView) form.findViewById(R.id.hy)).getText().toString());
    }

    @Test
    public void aShopWithoutCertificationSubmitsTheFormAndSeesItPendingAndLocked() throws Exception {
        XcydRenzhengActivity form = certification("13800000003");
        assertEquals(R.drawable.btn_submit_nor333x, shown(form));
        fill(form, "00001");
        // study_peixun shows as 学习培训 and is the fourth option, so the server stores 1004, in line
        // with the 100 + (i + 1) codes checked in the last test.
        pickIndustry(form, R.id.study_peixun);
        pickLocation(form);
        avatarFromGallery(form);
        click(form, R.id.btnn);
        assertEquals("提交成功...", toastAfterAnswer("提交成功..."));
        assertEquals("1004", server.find("shops", "mobile", "13800000003").getString("shop_trade_type"));

        // next(form) is the shop page the form went back to after submitting; reopening it fetches
        // the status from the server again.
        XcydRenzhengActivity again = reopen(next(form));
        assertLocked(again, "蓝莓小店", "91110105MA01234567", "张三", "00001", "学习培训");
    }

    @Test
    public void anUnknownInviterIsRefusedAndAMissingFieldIsPrompted() throws Exception {
        XcydRenzhengActivity form = certification("13800000003");
        fill(form, "00077");
        click(form, R.id.btnn);
        // With no avatar and no industry yet, the empty-fields toast is read right after the
        // click, without waiting for the server.
        assertEquals("认证信息不能为空", ShadowToast.getTextOfLatestToast());

        avatarFromCamera(form);
        pickIndustry(form, R.id.food);
        click(form, R.id.btnn);
        // The form is now complete, so only the unknown inviter 00077 is left to make the server
        // answer with a failure.
        assertEquals("更新失败...", toastAfterAnswer("更新失败..."));

        click(form, R.id.iv_back);
        XcydRenzhengActivity again = reopen(next(form));
        // After leaving with back and reopening, nothing was saved: the submit background is back
        // and the fields are empty and editable.
        assertEquals(R.drawable.btn_submit_nor333x, shown(again));
        assertEquals("", ((TextView) again.findViewById(R.id.xkzname)).getText().toString());
        assertTrue(again.findViewById(R.id.xkzname).isFocusableInTouchMode());
    }

    @Test
    public void aRefusedShopIsToldAndCanSubmitAgain() throws Exception {
        XcydRenzhengActivity form = certification("13800000004");
        assertEquals("审核被拒绝，请您重新提交", ShadowToast.getTextOfLatestToast());
        fill(form, "00003");
        avatarFromCamera(form);
        click(form, R.id.btnn);
        // No industry has been picked yet, so after the pending work has run, the empty-fields
        // toast is still the latest one.
        idleAWhile();
        assertEquals("认证信息不能为空", ShadowToast.getTextOfLatestToast());
        pickIndustry(form, R.id.study_peixun);
        click(form, R.id.btnn);
        assertEquals("提交成功...", toastAfterAnswer("提交成功..."));

        assertLocked(reopen(next(form)), "蓝莓小店", "91110105MA01234567", "张三", "00003", "学习培训");
    }

    @Test
    public void eachIndustryThePickerOffersReachesTheFormWithItsCode() {
        XcydRenzhengActivity form = certification("13800000003");
        int[] options = {R.id.food, R.id.Entertainment, R.id.service, R.id.study_peixun, R.id.other};
        String[] names = {"美食", "休闲娱乐", "家居生活", "学习培训", "商务服饰"};
        for (int i = 0; i < options.length; i++) {
            pickIndustry(form, options[i]);
            assertEquals(names[i], ((TextView) form.findViewById(R.id.hy)).getText().toString());
            // Each pick shows its code as a toast: food gives 1001, and so on up to other at 1005.
            assertEquals("100" + (i + 1), ShadowToast.getTextOfLatestToast());
        }
    }
}
