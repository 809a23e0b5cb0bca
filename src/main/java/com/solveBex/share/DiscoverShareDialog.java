/*
 * Declares an empty share class with no fields or methods.
 */
package com.solveBex.share;

public class DiscoverShareDialog {
}
