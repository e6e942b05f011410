/*
 * Empty public class with no fields, constructors, or methods in this package.
 */
package com.telsanex;

public class DataBindingInfo {}
