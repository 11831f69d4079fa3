/*
 * Declares an empty office class with no fields or methods.
 */
package com.pelmebex.office;

public class Office {}
