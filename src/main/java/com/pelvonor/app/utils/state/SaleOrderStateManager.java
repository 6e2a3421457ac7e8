/*
 * Tests whether a sale-mode state code belongs to a given group of sale modes. Each SALE_MODE owns
 * one bit, the *_SET constants OR several bits into a group, and the *_WAY constants hold one
 * mode. Every public method passes one of these constants with the caller's state to
 * StateManager.isStatusEnabled, which accepts only a single-bit state that lies inside the set.
 */
package com.pelvonor.app.utils.state;

/**
 * 
 * (销售方式状态管理)<BR>
 */
public class SaleOrderStateManager extends StateManager {
    /**
     * 0x1 | 0x4 | 0x10 = 0x15, covering direct sale, consignment and trial. State 0x4 passes, 0x2
     * fails because it is outside the set, and 0x5 fails because it has two bits.
     */
    private static final int PRICE_MODE_SET = SALE_MODE.DIRECT_SALE.getMode() | SALE_MODE.CONSIGNMENT.getMode()
            | SALE_MODE.ON_TRIAL.getMode();
    private static final int TOTAL_PACKAGE_SET = SALE_MODE.TOTAL_PACKAGE.getMode();
    private static final int UNIT_PRICE_SET = SALE_MODE.DIRECT_SALE.getMode() | SALE_MODE.CONSIGNMENT.getMode();
    private static final int RICE_FEE_SET = SALE_MODE.RICE_FEE.getMode();

    /**
     * With a one-bit set the test passes only when state equals that bit, so
     * isConsignmentWayEnable(0x4) is true and isConsignmentWayEnable(0xC) is false.
     */
    private static final int DIRECT_SALE_WAY = SALE_MODE.DIRECT_SALE.getMode();
    private static final int TOTAL_PACKAGE_WAY = SALE_MODE.TOTAL_PACKAGE.getMode();
    private static final int CONSIGNMENT_WAY = SALE_MODE.CONSIGNMENT.getMode();
    private static final int RICE_FEE_WAY = SALE_MODE.RICE_FEE.getMode();
    private static final int ON_TRIAL_WAY = SALE_MODE.ON_TRIAL.getMode();

    // 价格方式
    public static final boolean priceModeStatusEnable(int state) {
        return isStatusEnabled(PRICE_MODE_SET, state);
    }

    // 总包/包井段通道情况
    public static final boolean totalPackageStatusEnable(int state) {
        return isStatusEnabled(TOTAL_PACKAGE_SET, state);
    }

    // 单价通道情况的时候
    public static final boolean unitPriceStatusEnable(int state) {
        return isStatusEnabled(UNIT_PRICE_SET, state);
    }

    // 米费通道情况的时候
    public static final boolean riceFeeStatusEnable(int state) {
        return isStatusEnabled(RICE_FEE_SET, state);
    }

    public static final boolean isDirectSaleWayEnable(int state) {
        return isStatusEnabled(DIRECT_SALE_WAY, state);
    }

    public static final boolean isTotalPackageWayEnable(int state) {
        return isStatusEnabled(TOTAL_PACKAGE_WAY, state);
    }

    public static final boolean isConsignmentWayEnable(int state) {
        return isStatusEnabled(CONSIGNMENT_WAY, state);
    }

    public static final boolean isRiceFeeWayEnable(int state) {
        return isStatusEnabled(RICE_FEE_WAY, state);
    }

    public static final boolean isOnTrialWayEnable(int state) {
        return isStatusEnabled(ON_TRIAL_WAY, state);
    }

    private enum SALE_MODE {
        /**
         * Modes must stay distinct powers of two so that the OR-ed sets and the single-bit check
         * keep working.
         */
        DIRECT_SALE(0x1, "直接销售"), TOTAL_PACKAGE(0x2, "总包/包井段"), CONSIGNMENT(0x4, "寄售"), RICE_FEE(0x8, "米费"), ON_TRIAL(
                0x10, "试用");
        private int mode;
        private String description;

        private SALE_MODE(int mode, String description) {
            this.mode = mode;
            this.description = description;
        }

        public int getMode() {
            return mode;
        }
    }
}
