/*
 * Tests the storage-location search screen the way another screen opens it, through its static
 * start method with a title, a save code and the place already chosen on the other side. Picks are
 * observed on the RxBus, where the chosen BaseDataListBean arrives once a row is accepted. For
 * that reason the test subscribes before opening any picker and unsubscribes at the very end.
 */
package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.ui.activity.AddressSearchActivity;
import com.pelvonor.app.utils.BaseDataMessageType;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import rx.Subscription;

/** The storage-location picker: all places at first, search, history, the other side's place refused. */
public class StorageLocationPickerTest extends ItemTestCase {

    private static AddressSearchActivity open(BaseDataMessageType side, String otherSidesPlace) {
        // A bare Activity, built and set up, serves only as the caller whose started intent is
        // then launched as the picker.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AddressSearchActivity.startActivity(caller, side.getTitle(), side.getSaveCode(), otherSidesPlace);
        return launch(AddressSearchActivity.class, nextStarted(caller));
    }

    /**
     * Sends a down event and then an up event at the view's centre, in window coordinates, through
     * the activity's own touch dispatch, then idles so the screen's reaction completes.
     */
    private static void touch(Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void searchRemembersTheKeyAndRefusesTheOtherSidesPlace() {
        loginAs("demo", "demo123");
        List<BaseDataListBean> picked = new ArrayList<>();
        // Collects every bean posted while the test runs. Because the bus comes from a shared
        // instance, the unsubscribe at the end keeps later tests' posts out of this list.
        Subscription bus = RxBus.getInstance().toObservable(BaseDataListBean.class).subscribe(picked::add);

        AddressSearchActivity out = open(BaseDataMessageType.ALLOT_OUT_ADDRESS, "161");
        RecyclerView places = out.findViewById(R.id.company_RecyclerView);
        // Looked up only to make sure the unfiltered list has loaded before its size is checked: 4
        // places on the out side.
        rowWith(places, "成都库");
        assertEquals(4, places.getAdapter().getItemCount());
        click(out.findViewById(R.id.search_iv));
        waitForToast("请输入搜索条件");
        ((EditText) out.findViewById(R.id.search_et)).setText("西安");
        click(out.findViewById(R.id.search_iv));
        waitUntil(() -> places.getAdapter().getItemCount() == 2);
        click(rowWith(places, "西安成品库"));
        // With "161" passed as the other side's place, picking "西安成品库" is refused with a toast and
        // the screen stays open.
        waitForToast("调出地点与调入地点不能相同!");
        assertFalse(out.isFinishing());
        click(rowWith(places, "西安回收库"));
        assertTrue(out.isFinishing());
        // The accepted pick posts one bean, with id "164" and num "6109".
        assertEquals("164", picked.get(0).getId());
        assertEquals("6109", picked.get(0).getNum());

        AddressSearchActivity again = open(BaseDataMessageType.ALLOT_OUT_ADDRESS, "161");
        RecyclerView found = again.findViewById(R.id.company_RecyclerView);
        rowWith(found, "成都库");
        EditText key = again.findViewById(R.id.search_et);
        shadowOf(again).setCurrentFocus(key); // Robolectric keeps the activity's focus apart from the views'
        // Touching the key field brings up the search history, which now holds "西安". Choosing it
        // fills the field and runs the search again, giving 2 places.
        touch(again, key);
        click(rowWith(again.findViewById(R.id.history_RecyclerView), "西安"));
        assertEquals("西安", key.getText().toString());
        waitUntil(() -> found.getAdapter().getItemCount() == 2);

        AddressSearchActivity in = open(BaseDataMessageType.ALLOT_IN_ADDRESS, "164");
        // On the in side the same place is refused when it is the out side's "164". Nothing is
        // posted, so the list still holds one bean.
        click(rowWith(in.findViewById(R.id.company_RecyclerView), "西安回收库"));
        waitForToast("调入地点与调出地点不能相同!");
        assertEquals(1, picked.size());
        bus.unsubscribe();
    }
}



