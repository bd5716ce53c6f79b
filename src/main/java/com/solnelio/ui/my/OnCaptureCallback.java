/*
 * Declares an empty package-private interface with no methods or constants.
 */
package com.solnelio.ui.my;

interface OnCaptureCallback {}
