/*
 * Base for both price strategies, giving them the null check they run on a context before reading
 * it.
 */
package com.pelvonor.app.utils.calculate.quoted;

/**
 * describe:抽象计算价格策略类
 *
 */
public abstract class AbstractPriceCalcStrategy implements PriceCalcStrategy {

	/**
	 * describe:判断上下文信息是否不为空
	 * 
	 * @param context
	 * @return boolean
	 */
	protected boolean contextNotEmpty(PriceCalcContext context) {
		return context == null ? false : true;
	}

}
