package com.pelvonor.app.utils.calculate.quoted;

import java.math.BigDecimal;

/**
 * describe:计算价格策略接口
 *
 */
public interface PriceCalcStrategy {
	/**
	 * describe:计算含税金额
	 * 
	 * @param context
	 * @return BigDecimal
	 */
	public BigDecimal calcPriceTax(PriceCalcContext context);

	/**
	 * describe:计算税金比额
	 * 
	 * @param context
	 * @return BigDecimal
	 */
	public BigDecimal calcTaxAmount(PriceCalcContext context);

	/**
	 * describe:计算不含税金额
	 * 
	 * @param context
	 * @return BigDecimal
	 */
	public BigDecimal calcNotTaxAmount(PriceCalcContext context);

}
