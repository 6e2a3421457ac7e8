/*
 * Treats the price as tax-exclusive: net is rounded price times quantity, tax is net times the
 * rate rounded to two places, and gross is their sum, with each rebuilding the net.
 */
package com.pelvonor.app.utils.calculate.quoted;

import com.pelvonor.app.utils.calculate.SystemConstants;

import java.math.BigDecimal;

/**
 * describe:不含增值税的计算价格策略类
 */
public class NotTaxPriceCalcStrategy extends AbstractPriceCalcStrategy {

	/**
	 * describe:计算含税金额 不含税金额+税金比额=含税金额
	 * 
	 * @param context
	 * @return BigDecimal
	 */
	@Override
	public BigDecimal calcPriceTax(PriceCalcContext context) {
		BigDecimal taxAmount = calcTaxAmount(context);
		BigDecimal notTaxAmount = calcNotTaxAmount(context);
		// Example: price 10.00, quantity 3, rate 0.13 gives net 30.00, tax 3.90, gross 33.90; a
		// null rate gives gross equal to net.
		return taxAmount.add(notTaxAmount).setScale(SystemConstants.BIG_DECIMAL_SCALE,
				SystemConstants.BIG_DECIMAL_ROUNDING_MODE);
	}

	/**
	 * describe:计算税金额 不含税金额*税率=税金比额（四舍五入的策略）
	 * 
	 * @param context
	 * @return BigDecimal
	 */
	@Override
	public BigDecimal calcTaxAmount(PriceCalcContext context) {
		BigDecimal notTaxAmount = calcNotTaxAmount(context);
		// BigDecimal.valueOf uses the double's shortest decimal text, so 0.13 stays 0.13; 30.00 ×
		// 0.13 = 3.9000 rounds to 3.90.
		return context != null && context.getTaxRate() != null ? notTaxAmount
				.multiply(BigDecimal.valueOf(context.getTaxRate())).setScale(
						SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE) : BigDecimal.ZERO;
	}

	/**
	 * describe:计算不含税金额 价格*数量=不含税金额
	 * 
	 * @param context
	 * @return BigDecimal
	 */
	@Override
	public BigDecimal calcNotTaxAmount(PriceCalcContext context) {
		// Missing context, price or quantity gives ZERO.
		return contextNotEmpty(context) && context.getPrice() != null
				&& context.getQuantity() != null ? context.getPrice()
				.setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE)
				.multiply(new BigDecimal(context.getQuantity().intValue()))
				: BigDecimal.ZERO;
	}

}
