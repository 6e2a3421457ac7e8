/*
 * Singleton factory for tax-inclusive price strategies: getInstance returns the one shared
 * instance, and every newStrategy call builds a new HasTaxPriceCalcStrategy.
 */
package com.pelvonor.app.utils.calculate.quoted.fanctory;

import com.pelvonor.app.utils.calculate.quoted.HasTaxPriceCalcStrategy;
import com.pelvonor.app.utils.calculate.quoted.PriceCalcStrategy;

/**
 * 
 * (含税价的计算工厂)<BR>
 */
public final class HasTaxPriceCalcFactory implements PriceCalcFactory {
    private HasTaxPriceCalcFactory() {
    }

    private static final HasTaxPriceCalcFactory ME = new HasTaxPriceCalcFactory();

    @Override
    public PriceCalcStrategy newStrategy() {
        // A new object per call, so callers never share a strategy instance.
        return new HasTaxPriceCalcStrategy();
    }

    public static final HasTaxPriceCalcFactory getInstance() {
        return ME;
    }
}
