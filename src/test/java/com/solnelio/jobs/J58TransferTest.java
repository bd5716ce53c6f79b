/*
 * Pays an unpaid order by bank transfer through the UI, reached by the shared helper: order list,
 * order details, payment screen, then the transfer screen. One test copies the account number,
 * attaches a voucher image through a content picker and submits. It then checks the stored
 * transfer memo, and that the order shows the pending transfer both after going back and when
 * reopened from the list. The other test submits with no voucher and expects a toast and nothing
 * stored.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solnelio.ui.my.NewOrderInfoActivity;
import com.solnelio.ui.my.PayActivity;
import com.solnelio.ui.my.PaySuccessActivity;
import com.solnelio.ui.my.TransferAccountActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J58: pay an unpaid order by bank transfer: copy the account, send the voucher image. */
@RunWith(RobolectricTestRunner.class)
public class J58TransferTest extends OrdersJobsTest {

    @Test
    public void transferWithVoucherIsSubmitted() throws Exception {
        toTheTransferScreen();
        app.click("tv_account_number_copy");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the account number shown on the transfer screen onto the system
        // clipboard as the first item of its clip.
        assertEquals("100000000000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        app.click("iv_add_voucher");
        // Item 0 of the chooser dialog's list sends the content-picker intent that the next lines
        // check.
        app.pick("select_dialog_listview", 0);
        Intent asked = app.handedOver().get(app.handedOver().size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals("image/*", asked.getType());
        // No picker really runs: answer gives the activity an OK result whose data is the file URI
        // of the copied PNG.
        app.answer(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(voucher())));
        app.type("tv_maker_message", "工行网银转账");
        app.click("pay_confirm_bt");
        await("the success screen", () -> app.current() instanceof PaySuccessActivity);
        assertEquals("工行网银转账", backend.store().list("transfers").get(0).getAsJsonObject().get("memo").getAsString());

        // the order, opened again from the list, waits for the transfer to be checked
        app.back();
        // Back from the success screen lands on the order's details, which must reload to show the
        // new state.
        await("the order again, reloaded", () -> app.current() instanceof NewOrderInfoActivity && shows("转账待确认"));
        app.back();
        await("the order list", () -> shows("订单号:SN20261210001") && app.find("recycler_myorder") != null);
        app.pick("recycler_myorder", 0);
        await("the order in payment", () -> app.current() instanceof NewOrderInfoActivity && shows("转账待确认"));
    }

    @Test
    public void noVoucherNoTransfer() throws Exception {
        toTheTransferScreen();
        app.click("pay_confirm_bt");
        assertEquals("请选择上传支付凭证!", app.lastToast());
        assertTrue(app.current() instanceof TransferAccountActivity);
        // The backend never gets a transfer, so the store's transfer list stays empty.
        assertEquals(0, backend.store().list("transfers").size());
    }

    private void toTheTransferScreen() throws Exception {
        signedInOnMeTab();
        app.click("layout_allOrder");
        await("all orders", () -> shows("订单号:SN20261210001"));
        app.pick("recycler_myorder", 0);
        // The pay button is awaited together with the unpaid state because the click below needs
        // it present.
        await("the order's details", () -> app.current() instanceof NewOrderInfoActivity && app.find("tv_order_pay") != null
                && shows("待付款"));
        app.click("tv_order_pay");
        await("the payment screen", () -> app.current() instanceof PayActivity && shows("¥ 9600"));
        app.click("pay_transfer_accounts_box");
        app.click("pay_confirm_bt");
        await("the transfer screen", () -> app.current() instanceof TransferAccountActivity
                && shows("SN20261210001") && shows("账号：100000000000001"));
    }

    /** The voucher photo in the phone's gallery (any PNG does). */
    private static File voucher() throws Exception {
        // The copy goes into the app's external files dir so that a file URI can point at it, and
        // REPLACE_EXISTING lets a later call overwrite an earlier copy.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "voucher.png");
        Files.copy(Paths.get("src/main/res/drawable/add_voucher.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }
}
