package com.pelvonor.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.MainToolsBean;
import com.pelvonor.app.bean.StateBean;
import com.pelvonor.app.ui.activity.allot.AllotListActivity;
import com.pelvonor.app.ui.activity.inventory.InventoryInquiryActivity;
import com.pelvonor.app.ui.activity.kz.SpudInActivity;
import com.pelvonor.app.ui.activity.order.SalesOrderActivity;
import com.pelvonor.app.ui.activity.orderQuery.OrderQueryActivity;
import com.pelvonor.app.ui.activity.quotation.QuotationListActivity;
import com.pelvonor.app.ui.activity.teethmatched.TeethMatchedQueryActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Shared helpers: the main screen's tools, the spud-in states, units, comma lists, dates, the
 * clipboard, and the image picker and camera.
 */
public class CommonUtils {

    /**
     * Request code of the image picker; it answers the chosen paths as the string list
     * "select_result".
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGES = 100;
    /**
     * Request code of the camera; the photo's path is then CameraUtil.getRealFilePath().
     */
    private static final int REQUEST_CODE_CAMERA = 101;

    private static final String FILE_PROVIDER = "com.pelvonor.app.fileprovider";

    /**
     * The tools the user may use, in this fixed order. appCode is the login answer's comma-joined
     * list of tool codes: sale_order (销售订单), quotation (报价单), allot (调拨单),
     * inventory (库存查询), order_query (订单查询), spud_in (开钻信息), teeth_matched (刀配查询);
     * "all" gives every tool, and an empty appCode none. Each tool opens its screen with no
     * extras.
     */
    public static List<MainToolsBean> getMainToolsList(String appCode) {
        List<String> codes = stringToList(appCode);
        boolean all = codes.contains("all");
        List<MainToolsBean> list = new ArrayList<>();
        if (all || codes.contains("sale_order")) {
            list.add(new MainToolsBean("销售订单", R.mipmap.main_tools_sale_order, SalesOrderActivity.class));
        }
        if (all || codes.contains("quotation")) {
            list.add(new MainToolsBean("报价单", R.mipmap.main_tools_quotation, QuotationListActivity.class));
        }
        if (all || codes.contains("allot")) {
            list.add(new MainToolsBean("调拨单", R.mipmap.main_tools_allot, AllotListActivity.class));
        }
        if (all || codes.contains("inventory")) {
            list.add(new MainToolsBean("库存查询", R.mipmap.main_tools_inventory, InventoryInquiryActivity.class));
        }
        if (all || codes.contains("order_query")) {
            list.add(new MainToolsBean("订单查询", R.mipmap.main_tools_order_query, OrderQueryActivity.class));
        }
        if (all || codes.contains("spud_in")) {
            list.add(new MainToolsBean("开钻信息", R.mipmap.main_tools_spud_in, SpudInActivity.class));
        }
        if (all || codes.contains("teeth_matched")) {
            list.add(new MainToolsBean("刀配查询", R.mipmap.main_tools_teeth_matched, TeethMatchedQueryActivity.class));
        }
        return list;
    }

    /**
     * The states of a well section, none chosen; a new list each call.
     */
    public static List<StateBean> getKZStateList() {
        List<StateBean> list = new ArrayList<>();
        list.add(new StateBean(0, "将开钻"));
        list.add(new StateBean(1, "已开钻"));
        list.add(new StateBean(2, "已完钻"));
        list.add(new StateBean(3, "未承钻"));
        return list;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The items joined with ",".
     */
    public static String listToString(List<String> list) {
        return TextUtils.join(",", list);
    }

    /**
     * The parts of a ","-joined text; none for an empty text.
     */
    public static List<String> stringToList(String text) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(text.split(",")));
    }

    /**
     * A server time as "yyyy-MM-dd HH:mm:ss" (date and time split by a space). The server time
     * may be epoch milliseconds, "yyyy-MM-ddTHH:mm:ss...", "yyyy-MM-dd HH:mm:ss" or a bare
     * "yyyy-MM-dd" (then at 00:00:00); any other text is returned as it is.
     */
    public static String StringToDate(String time) {
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        if (time.matches("\\d+")) {
            return out.format(new Date(Long.parseLong(time)));
        }
        String text = time.replace('T', ' ');
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return out.format(new SimpleDateFormat(pattern, Locale.CHINA).parse(text));
            } catch (ParseException e) {
                // try the next form
            }
        }
        return time;
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Opens the image picker for up to maxCount images.
     */
    public static void chooseImages(Activity activity, int maxCount) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("max_select_count", maxCount);
        activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_IMAGES);
    }

    /**
     * Opens the camera to take one photo into a new file of the app's pictures folder, shared
     * with the camera through the FileProvider.
     */
    public static void getCamera(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        CameraUtil.setRealFilePath(file.getAbsolutePath());
        Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }
}
