/*
 * Declares an empty Helper class that has no fields or methods.
 */
package com.garvara.Utilities

class Helper {
}
