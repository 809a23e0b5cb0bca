/*
 * Declares an empty package-private class, visible only inside this package.
 */
package com.ralnoto.wisdomtreeformember.widget.tablayout;

class ThemeUtils
{
}
