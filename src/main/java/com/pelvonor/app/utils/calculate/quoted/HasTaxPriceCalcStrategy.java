/*
 * Treats the price as tax-inclusive: gross is rounded price times quantity, net is gross over one
 * plus the rate, and tax is their difference. Missing inputs give ZERO.
 */
package com.pelvonor.app.utils.calculate.quoted;

import com.pelvonor.app.utils.calculate.SystemConstants;

import java.math.BigDecimal;

/**
 * describe:含增值税的计算价格策略类
 *
 */
public class HasTaxPriceCalcStrategy extends AbstractPriceCalcStrategy {

	/**
	 * describe:计算含税金额 价格*数量=含税金额
	 * 
	 * @param context
	 * @return BigDecimal
	 */
	@Override
	public BigDecimal calcPriceTax(PriceCalcContext context) {
		// Price is rounded to two places half-up before multiplying, so 10.005 × 3 becomes 10.01 ×
		// 3 = 30.03.
		return contextNotEmpty(context) && context.getPrice() != null && context.getQuantity() != null ? context
				.getPrice()
				.setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE)
				.multiply(new BigDecimal(context.getQuantity().intValue()))
				: BigDecimal.ZERO;
	}

	/**
	 * describe:计算税金额 含税金额-不含税金额
	 * 
	 * @param context
	 * @return BigDecimal
	 */
	@Override
	public BigDecimal calcTaxAmount(PriceCalcContext context) {
		BigDecimal priceTax = calcPriceTax(context);
		BigDecimal notTaxAmount = calcNotTaxAmount(context);
		// Continuing 30.03 at rate 0.13: 30.03 − 26.58 = 3.45. A null rate makes the net ZERO, so
		// the whole gross counts as tax.
		return priceTax.setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE)
				.subtract(notTaxAmount);
	}

	/**
	 * describe:计算不含税金额 含税金额/（1+税率）=不含税金额
	 * 
	 * @param context
	 * @return BigDecimal
	 */
	@Override
	public BigDecimal calcNotTaxAmount(PriceCalcContext context) {
		BigDecimal priceTax = calcPriceTax(context);
		// equals also compares scale, so only the unscaled ZERO from missing inputs
		// short-circuits. Example: 30.03 / 1.13 = 26.575… rounds to 26.58; a rate of −1 makes
		// divide throw ArithmeticException.
		return contextNotEmpty(context) && !priceTax.equals(BigDecimal.ZERO)
				&& context.getTaxRate() != null ? priceTax.divide(
				BigDecimal.ONE.add(BigDecimal.valueOf(context.getTaxRate())), SystemConstants.BIG_DECIMAL_SCALE,
				SystemConstants.BIG_DECIMAL_ROUNDING_MODE) : BigDecimal.ZERO;
	}

}
