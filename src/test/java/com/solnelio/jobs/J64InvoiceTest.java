/*
 * Checks asking for an invoice from the Me tab's 发票 row. itemsToInvoice opens the list of items
 * still to invoice, and items are picked there by position. companyInvoiceForm then moves on to
 * ReceiptActivity and chooses paper with a company title, which fills in the data of the last
 * company invoice. The tests cover four cases: submitting the form and reading the list, the
 * service fee choice carried into the next form, the refusals for a missing item or a missing
 * title, and the address picker opened while DBManager's instance is locked.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import com.solnelio.ui.my.InvoiceListActivity;
import com.solnelio.ui.my.ReceiptActivity;
import com.solnelio.util.DBManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J64: ask for one invoice for two orders, with a company title, posted to the given address. */
@RunWith(RobolectricTestRunner.class)
public class J64InvoiceTest extends OrdersJobsTest {

    @Test
    public void invoiceForTwoOrdersMovesThemToTheDoneList() throws Exception {
        itemsToInvoice();
        app.pick("invoice_recycler", 0);
        app.pick("invoice_recycler", 1);
        // The two picked items are totalled together as ¥ 4,480, shown with a thousands separator.
        assertTrue(shows("¥ 4,480"));
        companyInvoiceForm();
        app.type("receipt_corporation_et", "深圳海湾会展服务有限公司");
        // the address from the app's area database
        app.click("receipt_address_layout");
        // OK accepts the area the picker shows, and the wait expects 北京市 on the form afterwards.
        app.tap("OK");
        await("the picked area", () -> shows("北京市"));
        app.click("receipt_commit_button");
        // The invoiced items leave this list while the unpicked one stays.
        await("the list again", () -> app.current() instanceof InvoiceListActivity && !shows("Andaman Bay Hotel")
                && shows("Villa Samsara"));

        // Tab 1 lists the items already asked for, in the 开票中 state.
        app.pick("tabLayout", 1);
        await("the invoiced items", () -> shows("Andaman Bay Hotel") && shows("Villa Andaman") && shows("开票中"));
    }

    @Test
    public void theServiceFeeIsAskedAsService() throws Exception {
        itemsToInvoice();
        app.pick("invoice_recycler", 0);
        companyInvoiceForm();
        app.click("receipt_service_fee_radio");
        app.click("receipt_commit_button");
        await("the list again", () -> app.current() instanceof InvoiceListActivity && !shows("Andaman Bay Hotel"));
        // the next company invoice starts from this one: service fee again
        app.pick("invoice_recycler", 0);
        companyInvoiceForm();
        assertTrue(((RadioButton) app.find("receipt_service_fee_radio")).isChecked());
    }

    @Test
    public void theFormAndTheListCheckWhatIsMissing() throws Exception {
        itemsToInvoice();
        app.click("btn_next");
        assertEquals("请选择需要开发票的订单", app.lastToast());

        app.pick("invoice_recycler", 0);
        companyInvoiceForm();
        // Clearing the prefilled title leaves the form without its required field.
        app.type("receipt_corporation_et", "");
        app.click("receipt_commit_button");
        // The missing title is reported as an error on the field itself, and the form stays open.
        assertEquals("请填写发票抬头", String.valueOf(((EditText) app.find("receipt_corporation_et")).getError()));
        assertTrue(app.current() instanceof ReceiptActivity);
    }

    @Test
    public void theAddressRowTappedBeforeTheAreasAreLoaded() throws Exception {
        itemsToInvoice();
        app.pick("invoice_recycler", 0);
        // The address row is tapped inside this block, before the area tables can be read. After
        // the lock is released and two seconds pass, a second tap must open a working picker.
        synchronized (DBManager.getInstance()) { // the area tables are still being read
            app.click("btn_next");
            await("the invoice form", () -> app.current() instanceof ReceiptActivity);
            app.click("radio_receipt_nor");
            app.click("receipt_address_layout");
        }
        app.waitFor(2000, null);
        app.click("receipt_address_layout");
        app.tap("OK");
        await("the picked area", () -> app.current() instanceof ReceiptActivity && shows("北京市"));
    }

    /** Alice signed in, from the Me tab's 发票: the items still to invoice. */
    private void itemsToInvoice() throws Exception {
        signedInOnMeTab();
        app.click("invoice");
        await("the items to invoice", () -> app.current() instanceof InvoiceListActivity
                && shows("Andaman Bay Hotel") && shows("Villa Andaman") && shows("Villa Samsara"));
    }

    /** From the picked items: 下一步, then paper with a company title, which takes the data of Alice's last company invoice. */
    private void companyInvoiceForm() throws Exception {
        app.click("btn_next");
        await("the invoice form", () -> app.current() instanceof ReceiptActivity);
        // Choosing paper and then a company title brings in the last company invoice. The wait
        // checks that its company name, tax number and contact have been filled in.
        app.click("radio_receipt_nor");
        app.click("receipt_corporation_radio");
        await("the last company invoice", () -> shows("深圳海湾旅游科技有限公司") && shows("91440300MA5F00001X")
                && shows("Alice Wang"));
    }
}
