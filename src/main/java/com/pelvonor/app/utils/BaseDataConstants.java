/*
 * Seven distinct int codes, 0 to 6, one for each kind of base data.
 */
package com.pelvonor.app.utils;

public interface BaseDataConstants {

    int BILLS = 0;
    int SALES_METHOD = 1;
    int TAX_COMBINATION = 2;
    int BIT_ATTR = 3;
    int SERIES = 4;
    int CURRENCY = 5;
    int STORAGE_LOCATION = 6;

}
