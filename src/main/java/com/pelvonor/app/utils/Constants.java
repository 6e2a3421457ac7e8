/*
 * Declares a class with no fields or methods.
 */
package com.pelvonor.app.utils;

public class Constants {
}
