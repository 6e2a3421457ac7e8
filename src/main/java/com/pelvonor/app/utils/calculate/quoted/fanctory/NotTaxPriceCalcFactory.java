/*
 * Singleton factory for tax-exclusive price strategies, built the same way as the tax-inclusive
 * one: the private constructor and static ME leave getInstance as the only way to obtain it.
 */
package com.pelvonor.app.utils.calculate.quoted.fanctory;

import com.pelvonor.app.utils.calculate.quoted.NotTaxPriceCalcStrategy;
import com.pelvonor.app.utils.calculate.quoted.PriceCalcStrategy;

/**
 * 
 * (不含税价的计算工厂)<BR>
 */
public class NotTaxPriceCalcFactory implements PriceCalcFactory {
    private NotTaxPriceCalcFactory() {
        // 什么都不做，构造函数为private
    }

    private static final NotTaxPriceCalcFactory ME = new NotTaxPriceCalcFactory();

    @Override
    public PriceCalcStrategy newStrategy() {
        // Each call returns a separate strategy instance.
        return new NotTaxPriceCalcStrategy();
    }

    public static final NotTaxPriceCalcFactory getInstance() {
        return ME;
    }
}
