/*
 * Checks the static checks of SaleOrderStateManager, which tell whether a sale-mode state enables
 * a price row or a sale way. The state is one bit per mode; each single mode gives its own
 * answers, while combined bits and zero are refused.
 */
package com.pelvonor.app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvonor.app.utils.state.SaleOrderStateManager;

import org.junit.Test;

public class SaleOrderStateManagerTest {
    /**
     * One bit per sale mode, so a valid state has exactly one bit set.
     */
    private static final int DIRECT = 0x1, TOTAL = 0x2, CONSIGN = 0x4, RICE = 0x8, TRIAL = 0x10;

    @Test
    public void eachSaleModeEnablesItsPriceRows() {
        assertTrue(SaleOrderStateManager.priceModeStatusEnable(DIRECT));
        assertTrue(SaleOrderStateManager.priceModeStatusEnable(TRIAL));
        assertFalse(SaleOrderStateManager.priceModeStatusEnable(TOTAL));
        assertTrue(SaleOrderStateManager.unitPriceStatusEnable(CONSIGN));
        assertFalse(SaleOrderStateManager.unitPriceStatusEnable(TRIAL));
        assertTrue(SaleOrderStateManager.totalPackageStatusEnable(TOTAL));
        assertTrue(SaleOrderStateManager.riceFeeStatusEnable(RICE));
        assertFalse(SaleOrderStateManager.riceFeeStatusEnable(DIRECT));
        assertTrue(SaleOrderStateManager.isOnTrialWayEnable(TRIAL));
        assertFalse(SaleOrderStateManager.isDirectSaleWayEnable(CONSIGN));
    }

    @Test
    public void combinedOrZeroStateIsRefused() {
        // DIRECT alone enables the price mode, but DIRECT | CONSIGN does not, so several modes at
        // once are refused rather than OR-ed.
        assertFalse(SaleOrderStateManager.priceModeStatusEnable(DIRECT | CONSIGN));
        assertFalse(SaleOrderStateManager.unitPriceStatusEnable(0));
        assertFalse(SaleOrderStateManager.isConsignmentWayEnable(0));
    }
}
