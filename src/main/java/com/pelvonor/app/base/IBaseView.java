/*
 * Declares a view contract with a single initView method.
 */
package com.pelvonor.app.base;

public interface IBaseView {
    void initView();
}
