/*
 * Declares an empty class with no fields or methods.
 */
package com.pelmebex.home;

public class Home {
}
