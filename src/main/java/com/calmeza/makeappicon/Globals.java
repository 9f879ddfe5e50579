/*
 * Declares an empty public class with no fields or methods.
 */
package com.calmeza.makeappicon;

public class Globals {
}
