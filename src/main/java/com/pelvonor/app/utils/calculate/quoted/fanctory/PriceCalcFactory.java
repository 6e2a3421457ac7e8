package com.pelvonor.app.utils.calculate.quoted.fanctory;

import com.pelvonor.app.utils.calculate.quoted.PriceCalcStrategy;

/**
 * 
 * (价格计算策略工厂类)<BR>
 */
public interface PriceCalcFactory {
    /**
     * (构造策略)
     */
    public PriceCalcStrategy newStrategy();
}
