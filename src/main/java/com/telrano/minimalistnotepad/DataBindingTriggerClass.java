/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.telrano.minimalistnotepad;

public class DataBindingTriggerClass {}
