/*
 * Exercises the mine tab after ServiceHomeTest's login and settle-in, with the device placed at
 * the shop before every test. Camera, gallery and crop are played by hand: copies of a real PNG
 * stand in for their output, and each screen started for a result is taken with forResult,
 * answered with receiveResult and followed by idle. Results are checked on screen, in the server's
 * shop record read through shop(), and in the user SysApplication holds. Several tests edit the
 * shop record before calling mineTab, so that edit must come first.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.AppTestCase;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.beans.MessageInfo;
import com.android.drinkplus.fragment.ServiceHomeTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's "mine" tab and the screens it opens, from the start (login → settle in → MainActivity). */
public class MineTest extends AppTestCase {

    /**
     * An 18-digit number used by the personal and verified-user tests; aRefusedVerificationIsTold
     * uses 12345 instead, which the server refuses.
     */
    static final String ID_NUMBER = "110101199001011234";

    @Before
    public void device() {
        ServiceHomeTest.atTheShop();
    }

    static MainActivity mineTab() {
        MainActivity main = ServiceHomeTest.settleIn();
        // Tab 2 is selected, and the tab's views are then looked up on main itself.
        ServiceHomeTest.tab(main, 2);
        return main;
    }

    static JSONObject shop() {
        // Tests edit this record in place before opening screens, as unverifiedForm does with
        // status.
        return server.find("shops", "guid", "shop_001");
    }

    /** A small real picture, as the camera or gallery would leave it. */
    static File picture(String name) throws Exception {
        File f = new File(SysApplication.getInstance().getRootPath(), "pictures/" + name);
        f.getParentFile().mkdirs();
        // Each call copies the default avatar PNG into pictures/ under the app's root path and
        // replaces an older copy with the same name; the relative res/ path is resolved against
        // the working directory.
        Files.copy(Paths.get("res/drawable/default_useravatar.png"), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return f;
    }

    /** The screen the host started for a result, taken off the list of started screens. */
    static ShadowActivity.IntentForResult forResult(Activity host) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // Clearing the queue drops anything else that was started, so the next forResult only sees
        // screens started after this point.
        shadowOf(host).clearNextStartedActivities();
        return started;
    }

    /** Taps a photo entry and picks the file from the gallery in the dialog it shows. */
    static ShadowActivity.IntentForResult pickFromGallery(Activity host, int entry, File file) {
        click(host, entry);
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tv_content2).performClick();
        ShadowActivity.IntentForResult gallery = forResult(host);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(host).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        // Answering the pick makes the host start its next screen, the crop in
        // shopSettingsUploadTheAvatarAndSubmit, which is returned for the caller to answer or
        // ignore.
        return forResult(host);
    }

    /** The crop screen writes its picture where it was asked to and reports success. */
    static File crop(Activity host, ShadowActivity.IntentForResult crop) throws Exception {
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop output goes to the EXTRA_OUTPUT Uri the host set; the result intent below is
        // null, so the host can only find the picture in that file.
        File out = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(picture("cropped.png").toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(host).receiveResult(crop.intent, Activity.RESULT_OK, null);
        idle();
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsTheStoredUserAndTheRecommendCount() {
        MainActivity main = mineTab();
        assertEquals("草莓小店", text(main, R.id.tv_name));
        assertEquals("新鲜水果，社区直送", text(main, R.id.tv_fxid));
        assertEquals("联系方式  13800000001", text(main, R.id.tv_fxidd));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_renzheng_icon).getVisibility());
        // The count comes from a request, so it is polled until it reads 2.
        assertTrue(waitFor(() -> "2".equals(text(main, R.id.tv_count))));
    }

    @Test
    public void aNewAvatarFromTheCameraIsCroppedUploadedAndSaved() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.iv_avatar);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_content1).performClick();
        ShadowActivity.IntentForResult camera = forResult(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera result carries no data, so the picture must already be at the EXTRA_OUTPUT
        // path before the result is delivered.
        Files.copy(picture("shot.png").toPath(), new File(shot.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();

        ShadowActivity.IntentForResult cropping = forResult(main);
        assertEquals("the camera's picture is cropped", shot, cropping.intent.getData());
        File avatar = crop(main, cropping);
        assertEquals("更新头像成功", toastAfterAnswer("更新头像成功"));
        String url = shop().getString("headImage");
        // The server's object stored under the new headImage url must equal the crop output file
        // byte for byte.
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), server.object(url));
        assertEquals(url, SysApplication.getInstance().getUser_2().getHeadImage());
        assertNotNull(((ImageView) main.findViewById(R.id.iv_avatar)).getDrawable());
    }

    @Test
    public void aNewBioIsSavedAndShown() {
        MainActivity main = mineTab();
        click(main, R.id.tv_fxid);
        ShadowActivity.IntentForResult edit = forResult(main);
        EditPersonalMemoActivity memo = open(edit.intent);
        type(memo, R.id.signature_et, "水电维修十年经验");
        click(memo, R.id.editdetail_finish);
        // The memo screen finishes only after the text has been sent; its result is then handed to
        // main by hand.
        assertTrue(waitFor(memo::isFinishing));
        shadowOf(main).receiveResult(edit.intent, shadowOf(memo).getResultCode(), shadowOf(memo).getResultIntent());
        idle();
        assertEquals("水电维修十年经验", text(main, R.id.tv_fxid));
        assertEquals("水电维修十年经验", shop().getString("summary"));
        assertEquals("水电维修十年经验", SysApplication.getInstance().getUser_2().summary);
    }

    @Test
    public void aBioOverTheLimitIsPromptedAndNotSent() {
        login(startToLogin(), "13800000001", "123456");
        EditPersonalMemoActivity memo = open(new Intent(SysApplication.getAppContext(), EditPersonalMemoActivity.class)
                .putExtra("mimecontent", "").putExtra("num", 30).putExtra("resultcode", 0));
        type(memo, R.id.signature_et, "这是一段超过三十个字的简介，这是一段超过三十个字的简介，超了。");
        // The counter shows the limit minus the typed length: the 31-character text gives 30 − 31
        // = −1.
        assertEquals("-1/30", text(memo, R.id.edit_num));
        click(memo, R.id.editdetail_finish);
        assertEquals("字数超过限制字数", ShadowToast.getTextOfLatestToast());
        idleAWhile();
        // After idling, the server's summary is still the seeded one, so nothing was sent.
        assertEquals("新鲜水果，社区直送", shop().getString("summary"));
    }

    @Test
    public void messagesListOnlyThisUsersStoredMessagesAndRefreshOnSwipe() {
        MainActivity main = mineTab();
        SysApplication.getDB().save(message("shop_001", "新订单：客厅吊灯不亮了"));
        SysApplication.getDB().save(message("shop_003", "新订单：别家的订单"));
        // One of the three messages belongs to shop_003, so the list has to filter by the
        // logged-in shop and keep the stored order.
        SysApplication.getDB().save(message("shop_001", "您的报价被选中：洗衣机不脱水"));
        click(main, R.id.re_message);
        MessageListActivity messages = next(main);
        ListView list = (ListView) messages.findViewById(R.id.lv_mymessage);
        assertEquals(Arrays.asList("新订单：客厅吊灯不亮了", "您的报价被选中：洗衣机不脱水"), rows(list));

        SysApplication.getDB().save(message("shop_001", "新订单：空调清洗"));
        messages.onRefreshListener.onRefresh(); // the user pulls the list down
        // The refresh reads the database again, so the extra shop_001 message gives three rows.
        assertEquals(3, ((ListView) messages.findViewById(R.id.lv_mymessage)).getAdapter().getCount());
    }

    static MessageInfo message(String user, String text) {
        MessageInfo m = new MessageInfo();
        m.setUser_guid(user);
        m.setOrder_name(text);
        m.setData("2026-11-30 10:00");
        return m;
    }

    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates each row, so its text is read without a
            // layout pass.
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_content)).getText().toString());
        }
        return out;
    }

    /** A shop whose real-name verification has not been submitted yet: the tab's entry opens the form. */
    static SecureActivity unverifiedForm() {
        // Set before mineTab, which logs in afresh, so the app sees the unverified status.
        shop().put("status", -1);
        MainActivity main = mineTab();
        click(main, R.id.re_rengzheng);
        return next(main);
    }

    @Test
    public void personalVerificationUploadsThePhotosAndWaitsForReview() throws Exception {
        SecureActivity form = unverifiedForm();
        // The screens pickFromGallery returns are left unanswered, so the form submits with what
        // the gallery results gave it.
        pickFromGallery(form, R.id.ll_person_photo, picture("me.png"));
        pickFromGallery(form, R.id.ll_person_card_photo, picture("card.png"));
        type(form, R.id.person_card_no_et, ID_NUMBER);
        click(form, R.id.secure_submit_btn);
        assertTrue(nextAfterAnswer(form) instanceof SecureOkActivity);
        JSONObject shop = shop();
        assertEquals(ID_NUMBER, shop.getString("idcard_num"));
        assertNotNull(server.object(shop.getString("idcard_image")));
        assertNotNull(server.object(shop.getString("service_image")));
        assertEquals(0, shop.getIntValue("type"));
        // type 0 goes with the personal submission and status 0 with waiting for review.
        assertEquals(0, shop.getIntValue("status"));
    }

    @Test
    public void businessVerificationWithProfessionsFromTheListWaitsForReview() throws Exception {
        SecureActivity form = unverifiedForm();
        form.findViewById(R.id.bussiness_rb).performClick();
        // Choosing the business radio button shows the business section.
        assertEquals(View.VISIBLE, form.findViewById(R.id.bussiness_ll).getVisibility());
        type(form, R.id.et_bussiness_mark, "草莓维修铺");
        pickFromGallery(form, R.id.bussiness_page_photo_ll, picture("front.png"));
        type(form, R.id.bussiness_owner_name_et, "张三");
        click(form, R.id.secure_submit_btn);
        idleAWhile();
        // With only one of the two business photos chosen, submitting ends in the picture-upload
        // failure toast.
        assertEquals("上传图片失败，请重新提交...", ShadowToast.getTextOfLatestToast());
        pickFromGallery(form, R.id.bussiness_owner_photo_ll, picture("owner.png"));
        click(form, R.id.bussiness_profession_ll);
        ShadowActivity.IntentForResult choose = forResult(form);
        SelProfessionActivity professions = open(choose.intent);
        ListView list = (ListView) professions.findViewById(R.id.listView);
        assertEquals("维修-水电", list.getAdapter().getItem(0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Rows 0 and 1 are chosen; the form then shows 水电,家电 and the server stores majors 11 and
        // 12.
        list.performItemClick(list.getChildAt(1), 1, 1);
        click(professions, R.id.btn_done);
        shadowOf(form).receiveResult(choose.intent, shadowOf(professions).getResultCode(), shadowOf(professions).getResultIntent());
        assertEquals("水电,家电", text(form, R.id.bussiness_profession_et));

        click(form, R.id.secure_submit_btn);
        assertTrue(nextAfterAnswer(form) instanceof SecureOkActivity);
        JSONObject shop = shop();
        assertEquals("张三", shop.getString("service_username"));
        assertEquals("草莓维修铺", shop.getString("xkzname"));
        assertEquals(Arrays.asList(11, 12), shop.getJSONArray("major"));
        assertNotNull(server.object(shop.getString("service_image")));
        assertNotNull(server.object(shop.getString("service_userimage")));
        assertEquals(1, shop.getIntValue("type"));
        assertEquals(0, shop.getIntValue("status"));
    }

    @Test
    public void aRefusedVerificationIsTold() throws Exception {
        SecureActivity form = unverifiedForm();
        click(form, R.id.secure_submit_btn);
        idleAWhile();
        // Submitting with no photos gives the upload failure toast; after that, photos plus the
        // short number 12345 reach the server, which refuses them and leaves status at -1.
        assertEquals("上传图片失败，请重新提交...", ShadowToast.getTextOfLatestToast());

        pickFromGallery(form, R.id.ll_person_photo, picture("me.png"));
        pickFromGallery(form, R.id.ll_person_card_photo, picture("card.png"));
        type(form, R.id.person_card_no_et, "12345");
        click(form, R.id.secure_submit_btn);
        assertEquals("提交失败...", toastAfterAnswer("提交失败..."));
        assertEquals(-1, shop().getIntValue("status"));
    }

    @Test
    public void aVerifiedUserSeesTheDataAndCanChangeThePhoto() throws Exception {
        JSONObject verified = shop();
        verified.put("type", 0);
        verified.put("idcard_num", ID_NUMBER);
        // Edited before mineTab, so the app loads a record that counts as personally verified.
        verified.remove("shopTypeInfoList");
        MainActivity main = mineTab();
        click(main, R.id.re_rengzheng);
        Renzheng_Activity renzheng = next(main);
        // Robolectric does not run a TabActivity's embedded activities: open the personal tab's own screen
        Act1 personal = open(new Intent(renzheng, Act1.class));
        click(personal, R.id.btn_next);
        SecureActivity form = next(personal);
        assertEquals("恭喜您！您的实名认证已通过审核！", text(form, R.id.tv_status));
        assertEquals(ID_NUMBER, text(form, R.id.person_card_no_et));
        // Act1's next button opens the form in its approved state, with the card number filled in
        // and disabled.
        assertFalse(form.findViewById(R.id.person_card_no_et).isEnabled());

        click(form, R.id.iv_edit);
        pickFromGallery(form, R.id.ll_person_photo, picture("new_me.png"));
        click(form, R.id.secure_submit_btn);
        assertTrue(nextAfterAnswer(form) instanceof SecureOkActivity);
        String url = shop().getString("service_image");
        assertNotNull(server.object(url));
        assertEquals(url, SysApplication.getInstance().getUser_2().getHeadImage());
        // After the new photo is sent, status becomes 1 and the stored user's head image is the
        // uploaded service_image url.
        assertEquals(1, shop().getIntValue("status"));
    }

    @Test
    public void shopSettingsUploadTheAvatarAndSubmit() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.dp);
        MyDianPuActivity shopSet = next(main);
        // The avatar goes through the gallery pick and then the crop before the text fields are
        // typed.
        crop(shopSet, pickFromGallery(shopSet, R.id.iv_avatarr, picture("shop.png")));
        type(shopSet, R.id.shop_name, "草莓家电维修");
        type(shopSet, R.id.shop_work, "家电维修、安装");
        click(shopSet, R.id.btn);
        assertTrue(nextAfterAnswer(shopSet) instanceof SecureOkActivity);
        JSONObject shop = shop();
        assertEquals("草莓家电维修", shop.getString("name"));
        assertEquals("家电维修、安装", shop.getString("shop_work"));
        assertNotNull(server.object(shop.getString("headImage")));
    }

    @Test
    public void eachOtherEntryOpensItsScreenAndLogoutOpensLogin() {
        MainActivity main = mineTab();
        int[] entries = {R.id.re_fan, R.id.re_xcb, R.id.re_setting, R.id.btn, R.id.re_myinfo, R.id.re_work_card,
                R.id.re_rengzheng};
        Class<?>[] screens = {SuggestActivity.class, AboutActivity.class, SettingActivity.class, CsActivity.class,
                MyUserInfoActivity.class, MyWorkCardActivity.class, Renzheng_Activity.class};
        Activity[] opened = new Activity[entries.length];
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            opened[i] = next(main);
            assertEquals(screens[i], opened[i].getClass());
        }
        // opened[3] is the CsActivity screen and opened[4] the MyUserInfoActivity screen; both
        // must show the shop's name, and the latter also its number.
        assertTrue(text(opened[3], R.id.tv).contains("草莓小店"));
        assertEquals("草莓小店", text(opened[4], R.id.tv_name));
        assertEquals("13800000001", text(opened[4], R.id.tv_fxid));
        // The next button on each of the two tab screens opens SecureActivity.
        for (Class<? extends Activity> tab : Arrays.asList(Act1.class, Act2.class)) {
            Activity page = open(new Intent(main, tab));
            click(page, R.id.btn_next);
            assertTrue(next(page) instanceof SecureActivity);
        }

        click(main, R.id.btn_logout);
        assertTrue(next(main) instanceof NewLoginActivity);
    }
}
