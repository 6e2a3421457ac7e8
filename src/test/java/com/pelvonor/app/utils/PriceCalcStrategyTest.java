/*
 * Checks the two quoted-price strategies the controller returns, one for a unit price that
 * includes tax (creator(true)) and one for a price without tax (creator(false)). Each works from a
 * context of unit price, quantity and tax rate, and its results are compared as two-place
 * BigDecimals.
 */
package com.pelvonor.app.utils;

import static org.junit.Assert.assertEquals;

import com.pelvonor.app.utils.calculate.quoted.PriceCalcContext;
import com.pelvonor.app.utils.calculate.quoted.PriceCalcStrategy;
import com.pelvonor.app.utils.calculate.quoted.PriceCalcStrategyController;

import java.math.BigDecimal;

import org.junit.Test;

public class PriceCalcStrategyTest {

    private static PriceCalcContext context(String price, int quantity, double rate) {
        // The setters return the context, so the three values chain into one expression.
        return new PriceCalcContext().setPrice(new BigDecimal(price)).setQuantity(quantity).setTaxRate(rate);
    }

    @Test
    public void priceWithTaxIsSplitIntoNetAndTax() {
        PriceCalcStrategy strategy = PriceCalcStrategyController.getInstance().creator(true);
        PriceCalcContext context = context("100", 3, 0.13);
        // 100 × 3 = 300.00 gross; net = 300 / 1.13 = 265.486… → 265.49; tax = 300.00 − 265.49 =
        // 34.51.
        assertEquals(new BigDecimal("300.00"), strategy.calcPriceTax(context));
        assertEquals(new BigDecimal("265.49"), strategy.calcNotTaxAmount(context));
        assertEquals(new BigDecimal("34.51"), strategy.calcTaxAmount(context));
    }

    @Test
    public void priceWithoutTaxGetsTaxAdded() {
        PriceCalcStrategy strategy = PriceCalcStrategyController.getInstance().creator(false);
        PriceCalcContext context = context("100", 3, 0.13);
        // Net is 100 × 3 = 300.00, tax is 300 × 0.13 = 39.00, and the total is their sum, 339.00.
        assertEquals(new BigDecimal("300.00"), strategy.calcNotTaxAmount(context));
        assertEquals(new BigDecimal("39.00"), strategy.calcTaxAmount(context));
        assertEquals(new BigDecimal("339.00"), strategy.calcPriceTax(context));
    }

    @Test
    public void amountsRoundHalfUpToTwoPlaces() {
        // 0.125 rounds up to 0.13 before it is multiplied; 0.13 * 1 / 1.13 = 0.115… → 0.12.
        PriceCalcStrategy strategy = PriceCalcStrategyController.getInstance().creator(true);
        PriceCalcContext context = context("0.125", 1, 0.13);
        assertEquals(new BigDecimal("0.13"), strategy.calcPriceTax(context));
        assertEquals(new BigDecimal("0.12"), strategy.calcNotTaxAmount(context));
        // The tax is what remains of the rounded gross: 0.13 − 0.12 = 0.01.
        assertEquals(new BigDecimal("0.01"), strategy.calcTaxAmount(context));
    }
}
