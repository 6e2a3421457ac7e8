package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvonor.app.AppTestCase;
import com.pelvonor.app.R;
import com.pelvonor.app.bean.OrderDeliveryRequestBean;
import com.pelvonor.app.bean.OrderRecoverRequestBean;
import com.pelvonor.app.bean.OrderUsedConfirmBean;
import com.pelvonor.app.bean.ReturnGoodRequestBean;
import com.pelvonor.app.bean.SignRequestBean;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;
import com.pelvonor.server.Js;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.robolectric.shadows.ShadowDialog;
import rx.Observable;

/**
 * Item life-cycle tests: finding rows, texts and dialogs on the screens, and the steps that bring
 * the seed's placed items (order 502: PV2402001/602 and PV2402002/603 at 20, PV2402003/604 at 40)
 * to the status a job starts from, sent through the app's own client.
 */
abstract class ItemTestCase extends AppTestCase {

    /** waits until a row of the list shows that text, scrolling through the list, and returns the row */
    static View rowWith(RecyclerView list, String text) {
        View[] found = new View[1];
        int[] next = {0};
        waitUntil(() -> {
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && viewWith(holder.itemView, text) != null) {
                    found[0] = holder.itemView;
                    return true;
                }
            }
            if (count > 0) list.scrollToPosition(next[0]++ % count);
            return false;
        });
        return found[0];
    }

    /** the first shown TextView under root whose text is that text, or null */
    static TextView viewWith(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = viewWith(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** waits for a dialog other than the one shown before */
    static Dialog nextDialog(Dialog before) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** in the picker now shown, chooses the wheel value (when given) and confirms */
    static void pick(Integer value) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (value != null) {
            find(root, NumberPicker.class).setValue(value);
        }
        click(viewWith(root, "确定"));
    }

    /** the order's detail screen with its items listed */
    static OrderDetailActivity openOrder(String id) {
        OrderDetailActivity order = launch(OrderDetailActivity.class, new Intent().putExtra("id", id));
        waitUntil(() -> order.findViewById(R.id.order_RecyclerView) != null);
        return order;
    }

    /** taps a button of the item row showing that serial number on the order's detail screen */
    static void tapItemButton(OrderDetailActivity order, String serial, int button) {
        click(rowWith(order.findViewById(R.id.order_RecyclerView), serial).findViewById(button));
    }

    /** a small real PNG image in that file */
    static File image(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    static File picture(String name) throws Exception {
        return image(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name));
    }

    static JsonObject item(String id) {
        return Js.byId(server.store().list("saleItems"), id);
    }

    /** the server's document of that list that the item's newest log step of that status names */
    static JsonObject docOf(String list, String itemId, int status) {
        JsonObject doc = null;
        for (JsonObject log : server.store().list("saleLogs")) {
            if (itemId.equals(Js.str(log, "saleItemId")) && String.valueOf(status).equals(Js.str(log, "status"))) {
                doc = Js.byId(server.store().list(list), Js.str(log, "relationId"));
            }
        }
        return doc;
    }

    static void ship(String... ids) {
        ok(NetWorkClient.getInstance().saveShipment(new OrderDeliveryRequestBean("2024-06-01 09:00:00", "162",
                "塔中62-H5", "", Arrays.asList(ids))));
    }

    /** type 0 manpower (signer 李四), 1 electronic (at 新疆库尔勒); with one uploaded photo */
    static void sign(int type, String... ids) {
        String path = NetWorkClient.getInstance().submitImage(
                Collections.singletonList(RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3})),
                Collections.singletonList(RequestBody.create(MediaType.parse("text/plain"), "files")), 1)
                .toBlocking().first().getList().get(0);
        ok(NetWorkClient.getInstance().saveSign(new SignRequestBean(type, type == 0 ? "李四" : null, path,
                "2024-06-02 10:00:00", type == 1 ? "新疆库尔勒" : null, Arrays.asList(ids))));
    }

    static void returnGoods(String... ids) {
        ok(NetWorkClient.getInstance().saveReturnGood(new ReturnGoodRequestBean("2024-06-03 10:00:00", "164",
                "钻头损坏", Arrays.asList(ids))));
    }

    static void use(String... ids) {
        ok(NetWorkClient.getInstance().saveUserConfirm(new OrderUsedConfirmBean("2024-06-03 10:00:00", "111", "塔里木油田",
                "塔中", "一区", "塔中62-H5", "70118队", "131", "", Arrays.asList(ids))));
    }

    /** type 0 resale, 1 old product (needing repair, customer property) into 西安回收库 */
    static void recover(int type, String id) {
        ok(NetWorkClient.getInstance().saveRecover(new OrderRecoverRequestBean(type, "164", "回收",
                Collections.singletonList(new OrderRecoverRequestBean.extListBean(id, type == 1, type == 1, false)))));
    }

    private static void ok(Observable<BaseObjectModel> call) {
        BaseObjectModel answer = call.toBlocking().first();
        assertTrue(answer.msg, answer.status);
    }
}
