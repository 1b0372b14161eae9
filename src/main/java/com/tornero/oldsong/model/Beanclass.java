/*
 * Declares an empty model class with no fields or methods.
 */
package com.tornero.oldsong.model;

public class Beanclass {
}
