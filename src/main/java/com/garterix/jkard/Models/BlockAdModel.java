/*
 * An empty type, so Gson maps no reply fields into it.
 */
package com.garterix.jkard.Models;

public class BlockAdModel {
}
