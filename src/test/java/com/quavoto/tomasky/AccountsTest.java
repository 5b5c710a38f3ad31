/*
 * Drives the account book screens under Robolectric. Each test signs in, opens the book and waits
 * for its totals, channel list and pay-type reply, then records, edits or deletes entries through
 * the record, add, payment list and edit screens, and checks the book's figures or the server's
 * replies. The helpers read text views, turn adapter rows into space-joined lines, find the newest
 * rey dialog among the support fragments, pick dates, tick named items by walking the view tree,
 * and lay out recycler views by hand so that their rows have view holders to tap. The expected
 * amounts assume the data that the signed-in account starts with.
 */
package com.quavoto.tomasky;

import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quavoto.tomasky.activity.AccountBookActivity;
import com.quavoto.tomasky.activity.AccountDetailActivity;
import com.quavoto.tomasky.activity.AddOrEditAccountActivity;
import com.quavoto.tomasky.activity.EditAccountBookItemActivity;
import com.quavoto.tomasky.activity.EditGoodsActivity;
import com.quavoto.tomasky.activity.GetRoomPriceActivity;
import com.quavoto.tomasky.activity.PaymentListActivity;
import com.quavoto.tomasky.activity.RecordAccountActivity;
import com.quavoto.tomasky.comm.Constants;
import com.quavoto.tomasky.database2.QuizDatabaseHelper;
import com.quavoto.tomasky.helper.SessionStore;
import com.quavoto.tomasky.utils.DateUtil;
import com.quavoto.tomasky.widget.MyList;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;

import lecho.lib.hellocharts.view.PieChartView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The account book and recording, editing and deleting its entries. */
public class AccountsTest extends AppTest {

    /**
     * Set by openBook; each test that reads it calls openBook first.
     */
    private AccountBookActivity book;

    private void openBook() throws Exception {
        signIn("admin", "123456");
        book = Robolectric.buildActivity(AccountBookActivity.class,
                AccountBookActivity.getStartIntent(app(), QuizDatabaseHelper.getCategory(app(), "account_book"))).setup().get();
        // Waits until the income total has text, the channel list has an adapter and the pay-type
        // request has been answered, so that later assertions do not race the loading.
        waitFor(() -> !text(book, R.id.finance_in).isEmpty() && ((MyList) book.findViewById(R.id.custom_list)).getAdapter() != null
                && replied(Constants.GET_PAYTYPE));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows a list adapter shows, as "name money" lines. */
    private static List<String> rows(ListAdapter adapter, ViewGroup parent, int... ids) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, parent);
            StringBuilder line = new StringBuilder();
            for (int id : ids) {
                line.append(line.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(line.toString());
        }
        return rows;
    }

    /** The rey dialog the screen shows last. */
    private static Dialog dialog(AppCompatActivity activity) {
        // Runs pending work first, so that a dialog fragment just shown is already committed to
        // the manager.
        idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Scans from the end, so when several dialog fragments remain, the newest one is returned.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment) {
                return (Dialog) ((DialogFragment) fragments.get(i)).getDialog();
            }
        }
        throw new AssertionError("no dialog");
    }

    private static void confirm(Dialog dialog) {
        // The idle afterwards lets the positive action's handlers and any requests they post run
        // before the caller checks.
        dialog.findViewById(Dialog.ACTION_POSITIVE).performClick();
        idle();
    }

    /** Picks a day in the date dialog the view opens. */
    private static void pickDay(AppCompatActivity activity, int viewId, long millis) {
        activity.findViewById(viewId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) dialog(activity);
        // Sets the day directly on the picker instead of tapping its calendar.
        dialog.date(millis);
        confirm(dialog);
    }

    @Test
    public void accountBookShowsTheDaysTotalsAndChannels() throws Exception {
        openBook();
        // The book opens on today: ￥56 in and ￥0 out give ￥56 in total, which the channels split
        // as 50 + 6.
        assertEquals("￥56", text(book, R.id.finance_in));
        assertEquals("-￥0", text(book, R.id.finance_out));
        assertEquals("￥56", text(book, R.id.finance_total));
        MyList channels = (MyList) book.findViewById(R.id.custom_list);
        assertEquals(java.util.Arrays.asList("微信 ￥50", "现金 ￥6"), rows(channels.getAdapter(), channels, R.id.custom_item_name, R.id.item_money));
    }

    @Test
    public void aRangeWithYesterdayAddsTheOrdersMoneyAndTheChartOpensTheDetail() throws Exception {
        openBook();
        // Moves the start date back one day (86400000 ms), so the range covers yesterday and
        // today.
        pickDay(book, R.id.start_date, System.currentTimeMillis() - 86400000L);
        waitFor(() -> text(book, R.id.finance_in).equals("￥462")
                && replied(Constants.GET_BOP_REPORT + "?from=" + DateUtil.addDate(DateUtil.dateFormat(new Date()), -1)));
        // Room fees 300, deposit 100, other income 50, goods 6 + 6 in; the water bill out.
        assertEquals("-￥120", text(book, R.id.finance_out));
        // The total is income minus expense: 462 − 120 = 342.
        assertEquals("￥342", text(book, R.id.finance_total));
        MyList channels = (MyList) book.findViewById(R.id.custom_list);
        assertEquals(java.util.Arrays.asList("微信 ￥150", "现金 ￥186"), rows(channels.getAdapter(), channels, R.id.custom_item_name, R.id.item_money));
        PieChartView chart = (PieChartView) book.findViewById(R.id.chart);
        // The chart's centre shows the sum of the income side with two decimals; choosing the
        // expense radio switches it to 120.00.
        assertEquals("462.00", chart.getPieChartData().getCenterText2());
        assertEquals(4, chart.getPieChartData().getValues().size());
        ((RadioButton) book.findViewById(R.id.expend_radio)).performClick();
        assertEquals("120.00", chart.getPieChartData().getCenterText2());

        chart.performClick();
        // The detail screen is opened from the chart with the range just picked, and it lists
        // seven movements.
        AccountDetailActivity detail = next(book, AccountDetailActivity.class);
        waitFor(() -> !text(detail, R.id.account_detail_total).isEmpty());
        assertEquals("￥342.0", text(detail, R.id.account_detail_total));
        assertEquals(7, ((RecyclerView) detail.findViewById(R.id.account_detail_list)).getAdapter().getItemCount());
    }

    @Test
    public void aReversedRangeShowsTheCodesToast() throws Exception {
        openBook();
        // A start date of tomorrow lies after today's end date, which the screen refuses with a
        // toast.
        pickDay(book, R.id.start_date, System.currentTimeMillis() + 86400000L);
        waitFor(() -> "开始时间不能大于结束时间".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The payment list of yesterday and today, as the account book opens it after that range is picked. */
    private PaymentListActivity openPayments(String channel) throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        // The range runs from the start of yesterday to the end of today, built with getZeroDay
        // and getEndDay.
        bundle.putString("startdate", DateUtil.getZeroDay(DateUtil.addDate(DateUtil.dateFormat(new Date()), -1)));
        bundle.putString("enddate", DateUtil.getEndDay(DateUtil.dateFormat(new Date())));
        bundle.putString("name", channel);
        PaymentListActivity list = Robolectric.buildActivity(PaymentListActivity.class, PaymentListActivity.getStartIntent(app(), bundle)).setup().get();
        // Returns only after the first page of rows has loaded.
        waitFor(() -> items(list) > 0);
        return list;
    }

    private static int items(PaymentListActivity list) {
        return ((RecyclerView) list.findViewById(R.id.payment_list)).getAdapter().getItemCount();
    }

    private static void tapRow(PaymentListActivity list, int position) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.payment_list);
        // Measured and laid out by hand, because no real window does it in the test; the 4000
        // height gives every row a view holder, and without one findViewHolderForAdapterPosition
        // returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void paymentListPagesBothModesFiltersByChannelAndOpensARecord() throws Exception {
        openBook();
        for (int i = 0; i < 12; i++) {
            // Twelve expenses of 1 to 12 on one channel fill the record mode beyond one page: it
            // first shows 10 rows and loads up to 15 after scrolling.
            post(Constants.ADDACCOUNTBOOKINFO_URL, SessionStore.getQueryString(app()) + "&type=2&item=采购支出&fee=" + (i + 1) + "&payChannelId=10012");
        }
        PaymentListActivity list = openPayments("");
        // Order mode: the two orders' four movements; a row opens its record.
        assertEquals(4, items(list));
        tapRow(list, 0);
        GetRoomPriceActivity record = next(list, GetRoomPriceActivity.class);
        assertEquals("101", text(record, R.id.room_name));
        assertEquals("￥100.0", text(record, R.id.room_price));

        ((RadioButton) list.findViewById(R.id.payment_record)).performClick();
        waitFor(() -> items(list) == 10);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.payment_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // Flings past the last row to make the list load its next page. Each poll moves the main
        // looper on by 100 ms, so the scroll and the load can finish.
        rows.fling(0, 20000);
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return items(list) == 15;
        });

        list.findViewById(R.id.payment_name).performClick();
        // The channel names open in a popup window, so the list is taken from the latest popup's
        // content.
        MyList names = (MyList) shadowOf((android.app.Application) app()).getLatestPopupWindow().getContentView().findViewById(R.id.list_name);
        // 现金's two records of the range; its name is sent percent-encoded.
        names.performItemClick(names.getAdapter().getView(1, null, names), 1, 1);
        waitFor(() -> items(list) == 2);
        assertEquals("现金", text(list, R.id.payment_name));
    }

    /** Ticks the item of that name in the list dialog the view opens, and confirms it. */
    private static void choose(AppCompatActivity activity, View opener, String name) {
        opener.performClick();
        Dialog dialog = dialog(activity);
        // Searches the whole dialog window, since the item buttons may sit deep in its view tree;
        // a missing name fails with that name.
        View item = find(dialog.getWindow().getDecorView(), name);
        if (item == null) {
            throw new AssertionError("no item " + name);
        }
        item.performClick();
        confirm(dialog);
    }

    private static View find(View view, String text) {
        // Only compound buttons match, so a plain label with the same text is never returned; the
        // search is depth first and the first match wins.
        if (view instanceof CompoundButton && text.equals(((CompoundButton) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(View root, int id, String text) {
        View field = root.findViewById(id);
        // The rey EditText is handled in its own branch, and any other view is treated as a
        // TextView.
        if (field instanceof com.rey.material.widget.EditText) {
            ((com.rey.material.widget.EditText) field).setText(text);
        } else {
            ((TextView) field).setText(text);
        }
    }

    /** The record screen as the account book's "记一笔" opens it, on the given page. */
    private RecordAccountActivity record(int page) {
        // Opens the record screen from the book's record button, then picks the goods, expense or
        // income page by its radio id.
        book.findViewById(R.id.toolbar_record).performClick();
        RecordAccountActivity record = next(book, RecordAccountActivity.class);
        ((RadioButton) record.findViewById(page)).performClick();
        idle();
        return record;
    }

    private String totals() throws Exception {
        // In a query string "+" stands for a space, so the range is today from 00:00:00 to
        // 23:59:59.
        return get(Constants.GET_ACCOUNT + "?from=" + DateUtil.dateFormat(new Date()) + "+00:00:00&to=" + DateUtil.dateFormat(new Date())
                + "+23:59:59&" + SessionStore.getQueryString(app()));
    }

    @Test
    public void aGoodsSaleIsStoredAndCountedByTheBook() throws Exception {
        openBook();
        RecordAccountActivity record = record(R.id.record_goods);
        View page = record.findViewById(R.id.record_content);
        waitFor(() -> ((TextView) page.findViewById(R.id.sall_pay_type)).getText().length() > 0);
        choose(record, page.findViewById(R.id.sall_goods), "啤酒");
        assertEquals("8.0", ((TextView) page.findViewById(R.id.sall_price)).getText().toString());
        // A quantity that is not whole is refused with a prompt.
        type(page, R.id.sall_num, "1.5");
        page.findViewById(R.id.sall_save).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // 2 × ￥8 adds ￥16: the goods tally rises from 6 to 22, and the income from 56 to 72.
        type(page, R.id.sall_num, "2");
        page.findViewById(R.id.sall_save).performClick();
        waitFor(record::isFinishing);
        waitFor(() -> text(book, R.id.goods_tally_price).equals("￥22"));
        assertEquals("￥72", text(book, R.id.finance_in));
        assertTrue(totals().contains("\"goodsInCome\":22.0"));
    }

    @Test
    public void anExpenseIsStoredWithAnExpenseItemAndNoAmountIsRefused() throws Exception {
        openBook();
        RecordAccountActivity record = record(R.id.record_payout);
        View page = record.findViewById(R.id.record_content);
        waitFor(() -> ((TextView) page.findViewById(R.id.record_pay_type)).getText().length() > 0 && replied(Constants.ACCOUNTBOOKITEM_URL));
        choose(record, page.findViewById(R.id.record_item), "水电费");
        waitFor(this::settled);
        page.findViewById(R.id.record_save).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(settled());
        type(page, R.id.record_money, "30");
        page.findViewById(R.id.record_save).performClick();
        waitFor(record::isFinishing);
        // The expense total shows with a minus sign, as in "-￥30".
        waitFor(() -> text(book, R.id.finance_out).equals("-￥30"));
        assertTrue(totals().contains("\"accountBookPayOut\":30.0"));
    }

    @Test
    public void anOtherIncomeIsStoredWithAnIncomeItem() throws Exception {
        openBook();
        RecordAccountActivity record = record(R.id.record_payin);
        View page = record.findViewById(R.id.record_content);
        waitFor(() -> ((TextView) page.findViewById(R.id.record_pay_type)).getText().length() > 0 && replied(Constants.ACCOUNTBOOKITEM_URL));
        page.findViewById(R.id.record_item).performClick();
        // The expense item is missing from the income page's item list; the dialog is closed
        // before another item is chosen.
        assertEquals(null, find(dialog(record).getWindow().getDecorView(), "水电费"));
        dialog(record).dismiss();
        choose(record, page.findViewById(R.id.record_item), "其他收入");
        type(page, R.id.record_money, "20");
        page.findViewById(R.id.record_save).performClick();
        waitFor(record::isFinishing);
        waitFor(() -> text(book, R.id.income_tally_price).equals("￥70"));
    }

    @Test
    public void theAddScreenOffersTheChosenSidesItemsAndSavesTheEntry() throws Exception {
        openBook();
        shadowOf(book).clickMenuItem(R.id.add_menu);
        AddOrEditAccountActivity add = next(book, AddOrEditAccountActivity.class);
        waitFor(() -> text(add, R.id.account_pay_channel).equals("现金") && replied(Constants.ACCOUNTBOOKITEM_URL));
        add.findViewById(R.id.account_item).performClick();
        // The add screen starts on the expense side, so income items show only after the income
        // radio is chosen.
        assertEquals(null, find(dialog(add).getWindow().getDecorView(), "房费收入"));
        dialog(add).dismiss();
        ((RadioButton) add.findViewById(R.id.account_income)).performClick();
        choose(add, add.findViewById(R.id.account_item), "房费收入");
        add.findViewById(R.id.account_save).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(add.getWindow().getDecorView(), R.id.account_money, "88");
        add.findViewById(R.id.account_save).performClick();
        waitFor(add::isFinishing);
        // The new ￥88 entry raises the income from 56 to 144.
        waitFor(() -> text(book, R.id.finance_in).equals("￥144"));
    }

    /** The record mode of the day's payment list, with the row of that entry tapped. */
    private <T extends Activity> T openEntry(String item, Class<T> screen) throws Exception {
        PaymentListActivity list = openPayments("");
        ((RadioButton) list.findViewById(R.id.payment_record)).performClick();
        // The record mode of this range holds three entries. Each row whose name starts with the
        // given item is tapped, and the screen it opens is returned.
        waitFor(() -> items(list) == 3);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.payment_list);
        rows.measure(0, 0);
        // Laid out by hand, so that all three rows have view holders to read.
        rows.layout(0, 0, 480, 4000);
        for (int i = 0; i < 3; i++) {
            if (((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.content_name)).getText().toString().startsWith(item)) {
                tapRow(list, i);
            }
        }
        return next(list, screen);
    }

    @Test
    public void anEntryIsEditedAndDeleted() throws Exception {
        openBook();
        EditAccountBookItemActivity edit = openEntry("水电费", EditAccountBookItemActivity.class);
        waitFor(() -> replied(Constants.ACCOUNTBOOKITEM_URL) && replied(Constants.GET_BASEINFO + "pc?"));
        // An empty amount is refused with the same prompt that a missing amount gets.
        type(edit.getWindow().getDecorView(), R.id.edit_account_money, "");
        edit.findViewById(R.id.edit_account_save).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(edit.getWindow().getDecorView(), R.id.edit_account_money, "150");
        edit.findViewById(R.id.edit_account_save).performClick();
        waitFor(edit::isFinishing);
        String books = get(Constants.ACCOUNTBOOKINFO_URL + "?from=" + DateUtil.addDate(DateUtil.dateFormat(new Date()), -1) + "+00:00:00&to="
                + DateUtil.dateFormat(new Date()) + "+23:59:59&" + SessionStore.getQueryString(app()));
        // The new amount is read back from the server's entries for the range, which shows the
        // edit was stored.
        assertTrue(books.contains("\"streamMoney\":150.0"));

        EditAccountBookItemActivity again = openEntry("水电费", EditAccountBookItemActivity.class);
        again.findViewById(R.id.edit_account_delete).performClick();
        waitFor(again::isFinishing);
        // After the delete, the item's name no longer appears among the range's entries.
        assertTrue(!get(Constants.ACCOUNTBOOKINFO_URL + "?from=" + DateUtil.addDate(DateUtil.dateFormat(new Date()), -1) + "+00:00:00&to="
                + DateUtil.dateFormat(new Date()) + "+23:59:59&" + SessionStore.getQueryString(app())).contains("水电费"));
    }

    @Test
    public void aGoodsSaleIsEdited() throws Exception {
        openBook();
        EditGoodsActivity goods = openEntry("矿泉水", EditGoodsActivity.class);
        waitFor(() -> text(goods, R.id.goods_total_price).equals("￥6.00") && replied(Constants.GET_BASEINFO + "pc?"));
        RecyclerView lines = (RecyclerView) goods.findViewById(R.id.goods_list);
        lines.measure(0, 0);
        lines.layout(0, 0, 480, 800);
        lines.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog line = dialog(goods);
        // Picking another good and then cancelling leaves the line as it was.
        choose(goods, line.findViewById(R.id.edit_goods), "啤酒");
        // Cancelling drops the good just picked, so the line reopens with its old good.
        line.findViewById(Dialog.ACTION_NEGATIVE).performClick();
        lines.findViewHolderForAdapterPosition(0).itemView.performClick();
        line = dialog(goods);
        assertEquals("矿泉水", ((TextView) line.findViewById(R.id.edit_goods)).getText().toString());
        // A price that is not a number leaves the line as it was.
        String price = ((com.rey.material.widget.EditText) line.findViewById(R.id.edit_goods_price)).getText().toString();
        type(line.getWindow().getDecorView(), R.id.edit_goods_price, ".");
        confirm(line);
        // A price of "." is refused with a toast, and the total stays at ￥6.00.
        assertEquals("选择商品", ShadowToast.getTextOfLatestToast());
        assertEquals("￥6.00", text(goods, R.id.goods_total_price));
        type(line.getWindow().getDecorView(), R.id.edit_goods_price, price);
        type(line.getWindow().getDecorView(), R.id.edit_goods_num, "5");
        confirm(line);
        // The restored price and a quantity of 5 give ￥15.00, so the unit price is 3.00.
        assertEquals("￥15.00", text(goods, R.id.goods_total_price));
        goods.findViewById(R.id.goods_save).performClick();
        waitFor(goods::isFinishing);
        // The saved edit shows up in today's goods income as 15.0.
        assertTrue(totals().contains("\"goodsInCome\":15.0"));
    }

    @Test
    public void theBookIsRebuiltAfterARotationWithOneChart() throws Exception {
        signIn("admin", "123456");
        ActivityController<AccountBookActivity> controller = Robolectric.buildActivity(AccountBookActivity.class,
                AccountBookActivity.getStartIntent(app(), QuizDatabaseHelper.getCategory(app(), "account_book"))).setup();
        // Recreating the activity stands for a rotation; afterwards exactly one fragment is
        // expected, so restoring the screen must not add a second chart.
        controller.recreate();
        idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
