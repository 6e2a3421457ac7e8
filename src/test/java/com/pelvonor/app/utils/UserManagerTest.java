/*
 * Robolectric tests of the shared UserManager instance. One test saves a login user parsed from
 * JSON, reads it back field by field, clears it and finds nothing stored. The other writes search
 * histories under separate kinds and checks that clearing one kind leaves the others as they were.
 */
package com.pelvonor.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelvonor.app.bean.LoginUserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void userIsSavedReadAndCleared() {
        UserManager users = UserManager.getIns();
        // This expects no user stored at the start, so the test depends on nothing having saved
        // one beforehand.
        assertNull(users.getUser());
        users.saveUserInfo(JsonParser.deserializeByJson(
                "{\"id\":\"7\",\"username\":\"demo\",\"name\":\"张三\",\"token\":\"t1\",\"deviceStatus\":1}",
                LoginUserData.class));
        LoginUserData user = users.getUser();
        assertEquals("7", user.getId());
        assertEquals("张三", user.getName());
        assertEquals("t1", user.getToken());
        users.clearUserInfo();
        assertNull(users.getUser());
    }

    @Test
    public void searchHistoryIsKeptPerKind() {
        UserManager users = UserManager.getIns();
        users.saveOrderSearchHistory("SO001,SO002");
        users.saveAddressHistory("一号库", "SALE_ORDER_ADDRESS");
        assertEquals("SO001,SO002", users.getOrderSearchHistory());
        assertEquals("一号库", users.getAddressHistory("SALE_ORDER_ADDRESS"));
        // A kind that was never written is expected to read back as the empty string, not null.
        assertEquals("", users.getAllotSearchHistory());
        users.clearOrderSearchHistory();
        assertEquals("", users.getOrderSearchHistory());
        // Clearing the order history must leave the address history kept under its own key
        // untouched.
        assertEquals("一号库", users.getAddressHistory("SALE_ORDER_ADDRESS"));
    }
}
