/*
 * Chooses a price strategy by tax mode: true goes to the has-tax factory, false to the not-tax
 * factory, through one controller shared via getInstance.
 */
package com.pelvonor.app.utils.calculate.quoted;

import com.pelvonor.app.utils.calculate.quoted.fanctory.HasTaxPriceCalcFactory;
import com.pelvonor.app.utils.calculate.quoted.fanctory.NotTaxPriceCalcFactory;

public class PriceCalcStrategyController {

	private static final PriceCalcStrategyController ME = new PriceCalcStrategyController();

	public PriceCalcStrategy creator(boolean hasTax) {
		return hasTax ? HasTaxPriceCalcFactory.getInstance().newStrategy()
				: NotTaxPriceCalcFactory.getInstance().newStrategy();
	}

	public static final PriceCalcStrategyController getInstance() {
		return ME;
	}

}
