/*
 * Mutable holder of price, quantity and tax rate for the strategies; each setter returns this for
 * chaining, and any field left unset stays null, which the strategies turn into ZERO results.
 */
package com.pelvonor.app.utils.calculate.quoted;

import java.math.BigDecimal;

/**
 * describe:价格提交信息类（价格、数量、税率）
 */
public class PriceCalcContext {
	private BigDecimal price;
	private Integer quantity;
	private Double taxRate;

	public BigDecimal getPrice() {
		return price;
	}

	public PriceCalcContext setPrice(BigDecimal price) {
		this.price = price;
		return this;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public PriceCalcContext setQuantity(Integer quantity) {
		this.quantity = quantity;
		return this;
	}

	public Double getTaxRate() {
		return taxRate;
	}

	public PriceCalcContext setTaxRate(Double taxRate) {
		this.taxRate = taxRate;
		return this;
	}

}
