/*
 * Declares an empty class with no fields or methods.
 */
package com.fennolor.online.latihtubi.classes;

public class MeritPoint {
}
