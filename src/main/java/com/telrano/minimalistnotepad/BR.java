/*
 * Holds one public integer constant, _all, fixed at zero, and nothing else.
 */
package com.telrano.minimalistnotepad;

public class BR {
      public static final int _all = 0;
}
